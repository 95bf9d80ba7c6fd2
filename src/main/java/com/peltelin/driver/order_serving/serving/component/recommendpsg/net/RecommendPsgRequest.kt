/*
 * Sends a POST to the "dRecommendCard" API for one order, with the device's current latitude and
 * longitude, and delivers the parsed RecommendPsgResponse to the caller's callback.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.net

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse

class RecommendPsgRequest {
    fun recommendPassenger(orderId: String?, callback: NetRequestCallback<RecommendPsgResponse>?): Any? {
        // The coordinates are read from LocationStore when the request is built, so they are a
        // snapshot taken at call time. A null orderId is passed through as the "oid" value, and
        // "need_content" is always 1.
        val request = NetRequest.Builder()
                .baseUrl(AppConfig.getInstance().getBaseUrl())
                .api("dRecommendCard")
                .requestType(NetRequestType.POST)
                .threadType(ThreadType.MAIN)
                .param("oid", orderId)
                .param("need_content", 1)
                .param("lat", LocationStore.getInstance().getLatitude())
                .param("lng", LocationStore.getInstance().getLongitude()).build()
        // Whatever the request manager returns for the send is handed back unchanged as an untyped
        // value.
        return NetRequestManager.getInstance().send(request, callback)
    }
}
