/*
 * Configures the permission tracker with the application context and type 2. It waits to register
 * the online-state business service with the car status manager until the tracker calls `onReady`,
 * so that registration happens only after the tracker is ready.
 */
package com.peltelin.driver.app.third.permission

import android.app.Application
import com.didi.sdk.business.api.PermissionConfig
import com.didi.sdk.business.api.PermissionTracker
import com.didi.sdk.business.core.carstatus.api.CarStatusManager
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import kotlin.jvm.JvmStatic

object PermissionInitHelper {

    @JvmStatic
    fun init(app: Application) {
        PermissionTracker.getInstance().setConfig(
            PermissionConfig.Builder()
                .context(app)
                .setType(2)
                .callback(object : PermissionConfig.Callback {
                    override fun onReady() {
                        CarStatusManager.getInstance().register(
                            OnlineStateBusinessService.getInstance()
                        )
                    }

                }).build()
        )
    }
}
