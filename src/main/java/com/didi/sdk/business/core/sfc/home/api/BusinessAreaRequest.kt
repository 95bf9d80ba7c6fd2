/*
 * Builds and sends a network request for the method dBusinessArea to the host from the app
 * configuration. The query holds the city id from the shared location store plus the caller's
 * parameter map, and the result goes to the callback given at construction.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.CoroutineScope

class BusinessAreaRequest(
    private val params: Map<String, Any>,
    private val callback: NetRequestCallback<SFCBusinessAreaResponse>
) {
    /**
     * The host and city id are read each time this runs, so every call uses the values current at
     * that moment.
     */
    fun invokeWithScope(scope: CoroutineScope): Any {
        val request = NetRequest.Builder()
            .method("dBusinessArea")
            .host(AppConfig.getInstance().host)
            .param("city_id", LocationStore.getInstance().cityId)
            .params(params)
            .build()

        return NetManager.getInstance().send(request, callback)
    }
}
