/*
 * Builds the SFC order-list request from the configured base URL, the current city and
 * coordinates, and the caller's parameter map. It passes that request and the callback to the
 * shared network client and returns whatever the client returns.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.CoroutineScope

class SfcOrderListCoroutine(
    private val params : Map<String, Any>,
    private val callback: NetRequestCallback<SFCOrderResponse>,
) {
    fun invokeOnScope(coroutineScope: CoroutineScope): Any? {
        // The fixed city and location fields are added first and the caller's map after them.
        // Whether a caller key such as "lat" replaces the fixed one is left to the builder.
        val netRequest = NetRequest.Builder()
            .path("dGetSfcOrderList")
            .baseUrl(AppConfig.getInstance().baseUrl)
            .param("city_id", LocationStore.getInstance().cityId)
            .param("lat", LocationStore.getInstance().latitude)
            .param("lng", LocationStore.getInstance().longitude)
            .params(params)
            .build()
        return NetClient.getInstance().execute(netRequest, callback)
    }
}
