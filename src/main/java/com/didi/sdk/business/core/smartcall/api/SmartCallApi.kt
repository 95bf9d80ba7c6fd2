/*
 * Holds the process-wide call state: the busy flag and the reminder on screen. register hands the
 * config to SmartCall, and onSecurityCall builds a reminder through the registered factory and
 * shows it. setCalling(false) clears both the flag and the reminder.
 */
package com.didi.sdk.business.core.smartcall.api

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.didi.sdk.business.core.smartcall.api.twohundredfortyninekuukbowz.ICallIngInterface
import com.didi.sdk.business.core.smartcall.api.twohundredfortyninekuukbowz.SmartCall
import com.didi.sdk.business.core.smartcall.api.twohundredfortyninekuukbowz.SmartCallConfig
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The smart-call (incoming security call reminder) entry: the app registers its config once; a
 * pushed call is shown through the registered view factory while no other call is in progress.
 */
object SmartCallApi {

    private const val TAG = "SmartCallApi"

    /**
     * Atomic here and volatile below, so a state set on one thread is seen by any other thread
     * that reads it.
     */
    private val calling = AtomicBoolean(false)

    @Volatile
    private var currentCall: ICallIngInterface? = null

    /**
     * Returns the object itself, for callers written in Java.
     */
    @JvmStatic
    fun getInstance(): SmartCallApi = this

    /** Throws IllegalArgumentException when the config carries no view factory (see SmartCall). */
    fun register(config: SmartCallConfig) {
        SmartCall.initialize(config)
    }

    /** True while a call reminder is in progress. */
    fun isBusy(): Boolean = calling.get()

    /** Marks a call as in progress, or over; ending it drops the current reminder. */
    fun setCalling(isCalling: Boolean) {
        calling.set(isCalling)
        if (!isCalling) {
            currentCall = null
        }
    }

    /**
     * Shows the reminder for the call. Without a registered view factory nothing is shown and the
     * busy mark is cleared again.
     */
    fun onSecurityCall(entity: SecurityCallEntity) {
        val factory = SmartCall.getSmartView()
        if (factory == null) {
            AppLogger.getInstance().info(TAG, "onSecurityCall: no view factory registered")
            // Clears the busy mark, so isBusy() reports false after this attempt that never
            // showed.
            setCalling(false)
            return
        }
        val call = factory.createSmartCallView(entity)
        // Stored before show(), so a setCalling(false) made while showing still clears it.
        currentCall = call
        call.show()
    }
}
