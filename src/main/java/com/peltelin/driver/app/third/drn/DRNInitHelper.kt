/*
 * Configures and starts the DRN engine. It builds a loader config whose environment is the app's
 * net environment mapped for DRN. The config has no extra params and takes its common params from
 * CommonParams.getParams(true). It wraps that config in a register config built with the
 * application and passes the result to the engine.
 */
package com.peltelin.driver.app.third.drn

import android.app.Application
import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.DRNEngine
import com.didi.sdk.business.api.DRNRegisterConfig
import com.didi.sdk.foundation.net.NetEnvironment
import com.peltelin.driver.app.third.net.CommonParams
import kotlin.jvm.JvmStatic

object DRNInitHelper {

    @JvmStatic
    fun init(app: Application) {
        val bundleEngine = DRNEngine.getInstance()
        val bundleRegisterBuilder =
            DRNRegisterConfig.Builder()
        val bundleLoaderBuilder =
            DRNRegisterConfig.LoaderConfig.Builder()
        bundleLoaderBuilder.setEnvironment(
            NetEnvironment.toDrnEnv(
                AppConfig.getInstance().getEnv()
            )
        )
        bundleLoaderBuilder.setExtraParamsProvider { emptyMap() }
        // These providers are lambdas, so the params are computed each time the loader calls them,
        // not fixed at init.
        bundleLoaderBuilder.setCommonParamsProvider { CommonParams.getParams(true) }
        bundleRegisterBuilder.setLoaderConfig(bundleLoaderBuilder.build())
        bundleEngine.init(
            bundleRegisterBuilder.build(
                app
            )
        )
    }
}
