/*
 * Builds and sends a request for the method dBusinessOrderList. Unlike the other requests here, it
 * goes to the order host from the app configuration rather than the main host. The query holds the
 * current city id and the caller's parameter map, and results reach the constructor's callback.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.CoroutineScope

class BusinessOrderListRequest (
    private val params: Map<String, Any>,
    private val callback: NetRequestCallback<SFCOrderResponse>
) {
    /**
     * Whatever NetManager's send returns is handed straight back to the caller unchanged.
     */
    fun invokeWithScope(scope: CoroutineScope): Any {
        val request = NetRequest.Builder()
            .method("dBusinessOrderList")
            .host(AppConfig.getInstance().orderHost)
            .param("city_id", LocationStore.getInstance().cityId)
            .params(params)
            .build()

        return NetManager.getInstance().send(request, callback)
    }
}
