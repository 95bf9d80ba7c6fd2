/*
 * Builds one dCheckStriveOrder request for the given oid, aimed at AppConfig's base URL, and
 * passes it with the callback to NetExecutor, returning whatever execute returns as Any?.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetExecutor
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.CoroutineScope

class CheckStriveOrderCall(private val oid: String, private val callback: NetRequestCallback<BaseNetResponse>) {

    suspend fun invokeWithScope(scope: CoroutineScope): Any? {
        // Only oid is added as a param; AppConfig's common params are not added to this request.
        return NetExecutor.getInstance().execute(NetRequest.Builder()
            .method("dCheckStriveOrder")
            .url(AppConfig.getInstance().baseUrl)
            .addParam("oid", oid)
            .build(),
            callback)
    }
}
