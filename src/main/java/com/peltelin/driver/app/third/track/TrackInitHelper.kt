/*
 * Sets the tracker configuration, preferring one supplied by `ServiceFactory` for the application.
 * When none is supplied, it builds a default from the hosts in `AppConfig` and the company and
 * package identity in `AppEnvironment`, plus a fixed virtual package name. Both paths then set
 * `source_type` to 2.
 */
package com.peltelin.driver.app.third.track

import android.app.Application
import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.OmegaConfig
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.ServiceFactory
import kotlin.jvm.JvmStatic

object TrackInitHelper {

    private const val OMEGA_VIRTUAL_PACKAGE_NAME = "com.peltelin.driver.fictitious"

    @JvmStatic
    fun init(app: Application) {
        val omegaConfig = ServiceFactory.getInstance()
            .getTrackConfig(app)

        if (omegaConfig != null) {
            // 使用外部提供的OmegaConfig
            OmegaTracker.getInstance().setConfig(omegaConfig)
            OmegaTracker.getInstance().setParam("source_type", 2)
            // Because of this early return, the `source_type` parameter has to be set separately
            // on both paths.
            return
        }

        // 使用默认参数
        OmegaTracker.getInstance().setConfig(
            OmegaConfig.Builder()
                .context(app)
                .masHost(AppConfig.getInstance().getMasHost())
                .omegaHost(AppConfig.getInstance().getOmegaHost())
                .callback(object : OmegaConfig.Callback {

                    // Each callback reads `AppEnvironment` at call time rather than copying values
                    // while the configuration is built.
                    override fun getCompanyId(): String {
                        return AppEnvironment.getInstance().getCompanyId()
                    }

                    override fun getPackageName(): String {
                        return AppEnvironment.getInstance().getPackageName()
                    }

                    override fun getVirtualPackageName(): String? {
                        return OMEGA_VIRTUAL_PACKAGE_NAME
                    }

                    override fun getExtraInfo(): String {
                        return ""
                    }
                }).build()
        )

        OmegaTracker.getInstance().setParam("source_type", 2)
    }
}
