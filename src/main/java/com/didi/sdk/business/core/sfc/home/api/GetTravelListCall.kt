/*
 * Fetches the travel list with a dGetTravelList request that carries only AppConfig's common
 * params; NetExecutor runs it, the callback gets an SFCTravelResponse, and execute's result is
 * returned as Any?.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.NetExecutor
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.CoroutineScope

class GetTravelListCall(private val callback: NetRequestCallback<SFCTravelResponse>) {

    suspend fun invokeWithScope(scope: CoroutineScope): Any? {
        // No caller input is sent; the params are read from AppConfig each time this method runs.
        return NetExecutor.getInstance().execute(NetRequest.Builder()
            .method("dGetTravelList")
            .addParams(AppConfig.getInstance().commonParams)
            .build(),
            callback)
    }
}
