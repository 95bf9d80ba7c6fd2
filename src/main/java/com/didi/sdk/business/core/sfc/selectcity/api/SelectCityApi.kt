/*
 * Builds one request to the destination-cities path on the configured base url, carrying the
 * driver's city and coordinates from LocationStore, and returns what NetClient.execute gives back
 * for it.
 */
package com.didi.sdk.business.core.sfc.selectcity.api

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.business.core.sfc.selectcity.model.SFCDestCityResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * The destination cities of the SFC city picker.
 */
object SelectCityApi {

    /**
     * Sends the current city and position; the answer reaches callback.
     */
    fun fetchDestCities(callback: NetRequestCallback<SFCDestCityResponse>): Any? {
        // City and position are read when the request is built, so a later location change does
        // not alter this request.
        val request = NetRequest.Builder()
            .path("dGetSfcDestCities")
            .baseUrl(AppConfig.getInstance().baseUrl)
            .param("city_id", LocationStore.getInstance().cityId)
            .param("lat", LocationStore.getInstance().latitude)
            .param("lng", LocationStore.getInstance().longitude)
            .build()
        // The value from execute is passed back untyped for callers that want to keep it.
        return NetClient.getInstance().execute(request, callback)
    }
}
