/*
 * Exposes a recover switch and duration that are read once from key-value storage when the object
 * first loads, defaulting to false and 15. An Apollo toggle callback, registered at load, writes
 * new values into that storage. The getters keep returning the values fixed at load.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.ApolloServiceProvider
import com.didi.sdk.business.api.ServiceProviderRegistry
import com.didichuxing.apollo.sdk.IToggle

/**
 * Serving recover switch and duration, driven by an Apollo toggle and cached in KV storage.
 * The cached values are read once when this object is first loaded.
 */
object ServingRecoverControlApollo {
    private const val SERVING_RECOVER_SWITCH = "SERVING_RECOVER_SWITCH"
    private const val SERVING_RECOVER_DURATION = "SERVING_RECOVER_DURATION"
    /**
     * Declared before the two cached values because Kotlin runs initializers in order, and both
     * read this storage.
     */
    private val mServingRecoverStorage = ServiceProviderRegistry.getInstance().getStorage("serving_recover_switch")
    const val DEFAULT_MIN_DURATION = 15
    private val mServingRecoverControl = mServingRecoverStorage.getBoolean(SERVING_RECOVER_SWITCH, false)
    private val mDuration = mServingRecoverStorage.getInt(SERVING_RECOVER_DURATION, DEFAULT_MIN_DURATION)

    init {
        val apollo = ApolloServiceProvider.getInstance()
        apollo.getToggle("hhdriver_serving_recover_order_report_switch", this::onRecoverSwitchChanged)
    }

    private fun onRecoverSwitchChanged(url: IToggle?) {
        if (url != null && url.allow()) {
            mServingRecoverStorage.putBoolean(SERVING_RECOVER_SWITCH, true)
            // The duration is rewritten only while the toggle allows it, falling back to 15 if the
            // experiment has no duration. Turning the toggle off keeps the last stored duration.
            mServingRecoverStorage.putInt(SERVING_RECOVER_DURATION, url.experiment.getInt("duration", 15))
        } else {
            mServingRecoverStorage.putBoolean(SERVING_RECOVER_SWITCH, false)
        }
    }

    val servingRecoverControl: Boolean
        get() = mServingRecoverControl
    val servingRecoverDuration: Int
        get() = mDuration
}
