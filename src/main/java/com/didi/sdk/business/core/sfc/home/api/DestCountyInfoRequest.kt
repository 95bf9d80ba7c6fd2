/*
 * Sends a request for the method dGetDestCountyInfo to the main host. It carries the target city
 * id passed at construction, together with the city id, latitude and longitude read from the
 * shared location store. Nothing is sent until invokeWithScope runs, and the callback receives the
 * response.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.CoroutineScope

class DestCountyInfoRequest(
    private val targetCityId: Int,
    private val callback: NetRequestCallback<SFCDestCountyResponse>
) {
    /**
     * Unlike the other requests here, this takes no free-form parameter map, so the query is fixed
     * to these four values.
     */
    fun invokeWithScope(scope: CoroutineScope): Any {
        val request = NetRequest.Builder()
            .method("dGetDestCountyInfo")
            .host(AppConfig.getInstance().host)
            .param("target_city_id", targetCityId)
            .param("city_id", LocationStore.getInstance().cityId)
            .param("lat", LocationStore.getInstance().latitude)
            .param("lng", LocationStore.getInstance().longitude)
            .build()

        return NetManager.getInstance().send(request, callback)
    }
}
