/*
 * Checks a travel's status by building a dCheckTravelStatus request from AppConfig's common params
 * plus travel_id; NetExecutor runs it, the callback gets a CheckTravelStatusResponse, and
 * execute's result is returned as Any?.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.foundation.net.NetExecutor
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.CoroutineScope

class CheckTravelStatusCall(private val travelId: String,
                            private val callback: NetRequestCallback<CheckTravelStatusResponse>) {

    suspend fun invokeWithScope(scope: CoroutineScope): Any? {
        // No url is set on this builder, unlike the strive-order call, which passes baseUrl.
        return NetExecutor.getInstance().execute(NetRequest.Builder()
            .method("dCheckTravelStatus")
            .addParams(AppConfig.getInstance().commonParams)
            .addParam("travel_id", travelId)
            .build(),
            callback)
    }
}
