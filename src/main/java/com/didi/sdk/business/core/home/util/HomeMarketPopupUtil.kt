/*
 * Builds the source text for a home marketing popup from a remote experiment config. If the
 * experiment is not allowed, the result is an empty string. Otherwise a non-empty server source
 * may be returned, or a configured template is filled in with the app name.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.ApolloService.Experiment
import com.didi.sdk.business.api.ApolloServiceProvider
import com.didichuxing.apollo.sdk.IExperiment

object HomeMarketPopupUtil {

    private const val KFDRIVER_POP_SOURCE_CONFIG: String = "hhdriver_pop_source_config"

    fun getSourceTxt(serverSource: String?): String {
        var mainTxt = ""
        val experiment: Experiment =
            ApolloServiceProvider.getInstance().getExperiment(KFDRIVER_POP_SOURCE_CONFIG)
        if (experiment.isAllowed()) {
            val param: IExperiment = experiment.getParams()
            // The config decides whether a non-empty server source is used as is
            if (param.getParam("use_service", 0) == 1) {
                if (!serverSource.isNullOrEmpty()) {
                    return serverSource
                }
            }
            // With zx_act_main_part "From {AppName}" and app name "X", the result is "From X";
            // every placeholder occurrence is replaced, and an empty template leaves the empty
            // default.
            val zxActMainPart: String? =
                experiment.getParams().getParam("zx_act_main_part", "")
            if (!zxActMainPart.isNullOrEmpty()) {
                val appName: String = AppEnvironment.getInstance().appName
                mainTxt = zxActMainPart.replace("{AppName}", appName)
            }
        }
        return mainTxt
    }
}
