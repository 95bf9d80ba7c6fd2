/*
 * Static settings for the push layer, kept under the Settings object; the outer class cannot be
 * instantiated from outside. Login listeners are held in one shared set: callers register with
 * addLoginStateListener, and notifyLoginStateChanged pushes the new state to each of them. The
 * other methods read the login state, city and country on each call.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didi.sdk.business.api.LocationStore
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet
import status.StatusManager

/**
 * Settings of the push layer: login state and its listeners, debug flag, city and country.
 */
class PushHelper private constructor() {

    object Settings {
        private const val TAG = "PushHelper -> "

        /**
         * A copy-on-write set ignores duplicate adds and lets listeners be added or removed during
         * a notify, because the notify iterates over a snapshot.
         */
        private val loginStateListeners =
            CopyOnWriteArraySet<DriverInfoServiceProvider.LoginStateChangedListener>()

        @JvmStatic
        fun addLoginStateListener(listener: DriverInfoServiceProvider.LoginStateChangedListener) {
            loginStateListeners.add(listener)
        }

        @JvmStatic
        fun removeLoginStateListener(listener: DriverInfoServiceProvider.LoginStateChangedListener) {
            loginStateListeners.remove(listener)
        }

        /** Called by the login code when the driver logs in or out. */
        @JvmStatic
        fun notifyLoginStateChanged(isLogin: Boolean) {
            // Listeners run on the caller's thread in registration order, and one that throws
            // stops the rest.
            loginStateListeners.forEach { it.onLoginStateChanged(isLogin) }
        }

        /** The driver's login state, as the status listener reports it (the one the ticket request checks). */
        @JvmStatic
        fun isLogin(): Boolean = StatusManager.getInstance().statusListener?.isLoggedIn() == true

        @JvmStatic
        fun isDebuggable(): Boolean = AppEnvironment.getInstance().isDebuggable

        @JvmStatic
        fun log(tag: String, msg: String) = SpiDepsApi.logInfo(tag, msg)

        /** The current city id, -1 when none is known. */
        @JvmStatic
        fun getCityId(): Int = LocationStore.getInstance().cityId?.toIntOrNull() ?: -1

        /**
         * Country of the device's default locale, not of the current position.
         */
        @JvmStatic
        fun getLocationCountry(): String = Locale.getDefault().country

        /**
         * The connection writes sequence ids least significant byte first; this gives them most
         * significant first, as BigInteger reads them.
         */
        @JvmStatic
        fun normalizeBytes(bytes: ByteArray): ByteArray = bytes.reversedArray()
    }
}
