/*
 * Holds the push idle-action settings from the kfdriver_push_idle_action Apollo toggle and decides
 * whether this device qualifies. The first use of the object reads the toggle once and registers a
 * callback, so every later toggle update reruns refreshConfig and replaces all fields.
 * isDeviceMatched combines the allow flag with the brand and model allow-lists, and getBackTimeMs
 * exposes the configured delay.
 */
package com.didi.sdk.foundation.push.didi.appctx

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.ApolloServiceProvider
import com.didichuxing.apollo.sdk.IToggle
import com.didichuxing.security.safecollector.ProcessNameUtil

object IdleActionConfig {

    private const val TAG = "PushIdleActionApollo"

    private const val DEFAULT_BACK_TIME_MS = 5000

    private const val WHITE_ALL = "all"

    /**
     * Gate for isDeviceMatched: while it is false, no brand or model check runs.
     */
    private var allowIdleAction = false

    private var backTimeMs = DEFAULT_BACK_TIME_MS

    private val whiteBrands = HashSet<String>()

    private val whiteModels = HashSet<String>()

    init {
        val toggle = ApolloServiceProvider.getInstance().getToggle("kfdriver_push_idle_action") { refreshConfig(it) }
        refreshConfig(toggle as IToggle)
    }

    private fun refreshConfig(toggleHandle: IToggle) {
        allowIdleAction = toggleHandle.allow()

        // DEFAULT_BACK_TIME_MS (5000) is passed as getParam's default for this parameter.
        backTimeMs = toggleHandle.getExperiment().getParam("back_time_ms", DEFAULT_BACK_TIME_MS)

        // Each set is cleared before it is refilled, so entries dropped from the config stop
        // matching. Items are not trimmed, so "a, b" stores " b".
        whiteBrands.clear()
        val brands = toggleHandle.getExperiment().getParam("white_brands", "")
        val brandArr = brands.split(",")
        for (brand in brandArr) {
            whiteBrands.add(brand)
        }

        whiteModels.clear()
        val models = toggleHandle.getExperiment().getParam("white_models", "")
        val modelArr = models.split(",")
        for (model in modelArr) {
            whiteModels.add(model)
        }

        AppLogger.getInstance().info(TAG, "push idle action: allow=$allowIdleAction, back_time_ms=$backTimeMs, " +
                "white_brands=$brands, white_models=$models")
    }

    @JvmStatic
    fun isDeviceMatched(): Boolean {
        if (!allowIdleAction) {
            AppLogger.getInstance().info(TAG, "push idle action not allow")
            return false
        }
        // Brand and model must both match, and "all" in either list matches any value. For
        // example, white_brands=all with white_models=M1 admits only model M1, of any brand.
        val isMatchBrand = whiteBrands.contains(WHITE_ALL) || whiteBrands.contains(ProcessNameUtil.getBrand())
        val isMatchModel = whiteModels.contains(WHITE_ALL) || whiteModels.contains(ProcessNameUtil.getModel())
        AppLogger.getInstance().info(TAG, "isMatchBrand=$isMatchBrand" +
                " isMatchModel=$isMatchModel" +
                ", current device brand=${ProcessNameUtil.getBrand()}" +
                ", current device model=${ProcessNameUtil.getModel()}")

        return isMatchBrand && isMatchModel
    }

    @JvmStatic
    fun getBackTimeMs() = backTimeMs
}
