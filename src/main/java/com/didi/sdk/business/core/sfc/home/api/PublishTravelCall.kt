/*
 * Publishes a travel with a dPublishTravel request built from AppConfig's common params, the
 * current city and coordinates from LocationStore, and the caller's map; NetExecutor runs it and
 * the callback gets an SFCPublishTravelResponse.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.business.core.sfc.home.model.SFCPublishTravelResponse
import com.didi.sdk.foundation.net.NetExecutor
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.CoroutineScope

class PublishTravelCall(private val params: Map<String, Any>, private val callback: NetRequestCallback<SFCPublishTravelResponse>) {

    suspend fun invokeWithScope(scope: CoroutineScope): Any? {
        // City and coordinates are read from LocationStore when this method runs, not when the
        // object is built; the caller's params are added last, after the common and location
        // fields.
        return NetExecutor.getInstance().execute(NetRequest.Builder()
            .method("dPublishTravel")
            .addParams(AppConfig.getInstance().commonParams)
            .addParam("city_id", LocationStore.getInstance().cityId)
            .addParam("lat", LocationStore.getInstance().latitude)
            .addParam("lng", LocationStore.getInstance().longitude)
            .addParams(params)
            .build(),
            callback)
    }
}
