/*
 * Sends the simplest of these requests: the method dSfcIndex to the main host, with only the
 * current city id as a parameter, reporting back through the callback given at construction.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.CoroutineScope

class SfcIndexRequest(
    private val callback: NetRequestCallback<SFCIndexResponse>
) {
    /**
     * The location store is read when this runs, so the city id sent is the one current at call
     * time.
     */
    fun invokeWithScope(scope: CoroutineScope): Any {
        val request = NetRequest.Builder()
            .method("dSfcIndex")
            .host(AppConfig.getInstance().host)
            .param("city_id", LocationStore.getInstance().cityId)
            .build()

        return NetManager.getInstance().send(request, callback)
    }
}
