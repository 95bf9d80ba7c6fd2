/*
 * Turns a server-provided callback description into a network request and hands it to
 * BizServerConfigBiz. Before sending, placeholder city and coordinate parameters are overwritten
 * with the current values from CityManager.
 */
package com.didi.sdk.business.config

import com.didi.sdk.business.api.CityManager
import com.didi.sdk.business.api.ConfigServiceProvider
import com.didi.sdk.business.config.api.BizServerConfigBiz
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.tools.utils.TextUtil

object CommonApiCallbackConfig {

    private const val EXTRA_PARAM_CITY_ID = "city_id"
    private const val EXTRA_PARAM_LNG = "lng"
    private const val EXTRA_PARAM_LAT = "lat"

    @JvmStatic
    fun sendApiCallback(info: ConfigServiceProvider.ApiCallbackInfo?) {
        // Nothing is sent when info is null or has no callback URL.
        val netParam = buildNetParam(info) ?: return
        BizServerConfigBiz.doCallbackToApi(netParam)
    }

    fun buildNetParam(info: ConfigServiceProvider.ApiCallbackInfo?): NetParam? {
        val url = info?.callbackUrl
        if (TextUtil.isEmpty(url)) {
            return null
        }
        val builder = NetParam.Builder()
        builder.setBaseUrl(url)
        // The caller's parameter map is modified in place. Only keys already present are replaced,
        // and no new ones are added.
        info?.callbackParam?.let { param ->
            if (param.containsKey(EXTRA_PARAM_CITY_ID)) {
                param[EXTRA_PARAM_CITY_ID] = CityManager.getInstance().getCityId()
            }
            // Coordinates are replaced only as a pair. A map holding lat alone keeps its original
            // value.
            if (param.containsKey(EXTRA_PARAM_LAT) && param.containsKey(EXTRA_PARAM_LNG)) {
                param[EXTRA_PARAM_LAT] = CityManager.getInstance().getLatitude()
                param[EXTRA_PARAM_LNG] = CityManager.getInstance().getLongitude()
            }
            builder.putAllParams(param)
        }
        return builder.build()
    }
}
