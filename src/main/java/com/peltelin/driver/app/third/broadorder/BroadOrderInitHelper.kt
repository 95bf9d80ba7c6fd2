/*
 * Starts the broad-order SDK for the app by passing its manager a config built from the given
 * Application.
 */
package com.peltelin.driver.app.third.broadorder

import android.app.Application

import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessConfig
import com.didi.sdk.business.core.broadorder.BroadOrderManager

object BroadOrderInitHelper {

    private const val TAG = "DialogInitHelper"

    @JvmStatic
    fun init(app: Application) {
        // The builder gets only the Application before build, so every other config value is left
        // as the builder sets it.
        BroadOrderManager.getInstance().init(
            BroadOrderBusinessConfig.BroadOrderBusinessConfigBuilder()
                .app(app).build()
        )
    }
}
