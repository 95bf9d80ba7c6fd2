/*
 * Reads the hhdriver_push_opt_action_control Apollo toggle when the object is first used, and
 * refreshes its switch and minimum interval whenever the toggle changes. isOptActionAllowed
 * answers with the switch alone and logs brand, model and OS version when the switch is on.
 * getMinInterval returns the configured interval, guarding against values that are not positive.
 */
package com.didi.sdk.foundation.push.didi.appctx

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.ApolloServiceProvider
import com.didichuxing.apollo.sdk.IToggle
import com.didichuxing.security.safecollector.ProcessNameUtil

object OptActionControlConfig {

    private const val TAG = "PushOptActionControlApollo -> "

    private const val DEFAULT_MIN_INTERVAL_MS = 3000

    private var enableOptAction = false
    private var minIntervalMills = DEFAULT_MIN_INTERVAL_MS

    init {
        val toggle = ApolloServiceProvider.getInstance()
            .getToggle("hhdriver_push_opt_action_control") { refreshConfig(it) }
        refreshConfig(toggle as IToggle)
    }

    private fun refreshConfig(toggle: IToggle) {
        enableOptAction = toggle.allow()
        // DEFAULT_MIN_INTERVAL_MS (3000) is passed as getParam's default for min_interval.
        minIntervalMills = toggle.getExperiment().getParam("min_interval", DEFAULT_MIN_INTERVAL_MS)
    }

    @JvmStatic
    fun isOptActionAllowed(): Boolean {
        if (!enableOptAction) {
            AppLogger.getInstance().info(TAG, "push opt action control not allow")
            return false
        }
        val brand = ProcessNameUtil.getBrand()
        val model = ProcessNameUtil.getModel()
        val osVersion = ProcessNameUtil.getOsVersion()
        AppLogger.getInstance().info(TAG,
            "current device brand=$brand" +
                ", current device model=$model" +
                ", current device osVersion=$osVersion")

        return true
    }

    @JvmStatic
    fun getMinInterval() = if (minIntervalMills <= 0) DEFAULT_MIN_INTERVAL_MS else minIntervalMills

}
