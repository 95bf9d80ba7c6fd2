/*
 * Holds three privacy-removal switches read from an Apollo experiment. The values are loaded at
 * startup and again whenever the toggle callback fires, and each public flag is true only when its
 * parameter equals 1.
 */
package com.didi.sdk.foundation.net.privacy

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.ApolloServiceProvider
import com.didichuxing.apollo.sdk.IToggle

/**
 * 隐私参数与请求头移除的 Apollo 开关
 */
object PrivacyParamsApollo {
    private const val TAG = "PrivacyParamsApollo"

    /**
     * These fields are declared before init, so their 0 defaults are set first and the values
     * loaded in init are not overwritten.
     */
    private var allowOldPrivacyParamRemove = 0

    private var allowOldPrivacyHeaderRemove = 0

    private var allowNewPrivacy = 0

    val isAllowOldPrivacyParamRemove: Boolean
        get() = allowOldPrivacyParamRemove == 1

    val isAllowOldPrivacyHeaderRemove: Boolean
        get() = allowOldPrivacyHeaderRemove == 1

    val isAllowNewPrivacy: Boolean
        get() = allowNewPrivacy == 1

    init {
        val toggle = ApolloServiceProvider.getInstance()
            .getToggle("kfdriver_privacy_remove_params") {
                refreshConfig(it)
            }

        // Loads the current values right away instead of waiting for the first callback.
        refreshConfig(toggle as IToggle)
    }

    private fun refreshConfig(toggle: IToggle) {
        // A missing parameter gives 0, and any value other than 1, such as 2, reads as false.
        allowOldPrivacyParamRemove = toggle.getExperiment()
            .getParam("allow_old_privacy_param_remove", 0)

        allowOldPrivacyHeaderRemove = toggle.getExperiment()
            .getParam("allow_old_privacy_header_remove", 0)

        allowNewPrivacy = toggle.getExperiment()
            .getParam("allow_new_privacy", 0)

        AppLogger.getInstance()
            .log(
                TAG, "privacy params remove apollo: " +
                        "allow_old_privacy_param_remove=${allowOldPrivacyParamRemove}, " +
                        "allow_old_privacy_header_remove=${allowOldPrivacyHeaderRemove}, " +
                        "allow_new_privacy=${allowNewPrivacy}"
            )
    }
}
