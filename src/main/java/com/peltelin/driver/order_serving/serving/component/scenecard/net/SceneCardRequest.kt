/*
 * Builds a POST request for the dGetSceneCard API on the app's configured API host, sending the
 * order id and the current city id, and passes it to the shared request manager together with the
 * caller's callback.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.net

import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.net.NetRequestManager
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse

/**
 * 场景卡片数据请求
 */
class SceneCardRequest {

    /**
     * A null orderId is passed through unchanged as the oid parameter; the return value is
     * whatever the request manager's sendRequest returns.
     */
    fun getSceneCard(orderId: String?, callback: NetRequestCallback<SceneCardResponse>): Any? {
        val request = NetRequest.Builder()
            .setHost(
                AppConfig.getInstance().getApiHost()
            )
            .setApi("dGetSceneCard")
            .setRequestType(NetRequestType.POST)
            .setThreadType(ThreadType.MAIN)
            .addParam("oid", orderId)
            .addParam(
                "city_id",
                LocationStore.getInstance().getCityId()
            )
            .build()
        return NetRequestManager.getInstance()
            .sendRequest(request, callback)
    }
}
