/*
 * Builds a request for the SFC index activities and hands it, with the caller's callback, to the
 * shared network client. The client's return value is passed back unchanged, and each call sends a
 * fresh request.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.CoroutineScope

class SfcIndexActsCoroutine(
    private val callback: NetRequestCallback<SFCActResponse>
) {
    fun invokeOnScope(coroutineScope: CoroutineScope): Any? {
        // City and coordinates are read from the location store when this runs, and send_time is
        // the current clock in milliseconds. So two calls made at different moments or places send
        // different values, while the path and resource_name stay fixed.
        val netRequest = NetRequest.Builder()
            .path("dGetSfcIndexActs")
            .baseUrl(AppConfig.getInstance().baseUrl)
            .param("city_id", LocationStore.getInstance().cityId)
            .param("lat", LocationStore.getInstance().latitude)
            .param("lng", LocationStore.getInstance().longitude)
            .param("send_time", System.currentTimeMillis())
            .param("resource_name", "d_swan_banner_sfc")
            .build()
        return NetClient.getInstance().execute<SFCActResponse>(netRequest, callback)
    }
}
