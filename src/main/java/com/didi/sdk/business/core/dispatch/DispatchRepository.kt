/*
 * Singleton wrapper for two GET requests. Each builds its parameters with NetParam, sends them
 * through NetRequestManager and adapts the typed response callback to the untyped Callback.
 * Callers therefore get a DispatchDetailResponse, DispatchArrivedResponse or BaseNetResponse as
 * Any? and must cast it.
 */
package com.didi.sdk.business.core.dispatch

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.business.core.dispatch.model.DispatchArrivedResponse
import com.didi.sdk.business.core.dispatch.model.DispatchDetailResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager

/**
 * The dispatch requests to the driver host, through the network layer (and so the host setting):
 * - dGetDispatchDetail (GET): dispatch_id, scene and action when given;
 * - dDispatchArrived (GET): dispatch_id, lat, lng.
 * A parsed answer (whatever its errno) goes to onSuccess, a failed request to onFail with the
 * network layer's error. Callbacks run on the main thread.
 */
object DispatchRepository {

    const val API_DISPATCH_DETAIL = "dGetDispatchDetail"
    const val API_DISPATCH_ARRIVED = "dDispatchArrived"

    /**
     * Untyped: onSuccess gets the parsed response, which may be null, and onFail gets the network
     * layer's error object, which may also be null.
     */
    interface Callback {
        fun onSuccess(data: Any?)

        fun onFail(data: Any?)
    }

    /**
     * dispatchID is sent as given; nothing here checks it for empty.
     */
    fun getOnceDispatchDetail(dispatchID: String, scene: Int?, action: Int?, callback: Callback) {
        val param = NetParam.Builder()
            .setBaseUrl(AppConfig.getInstance().driverHost)
            .setPath(API_DISPATCH_DETAIL)
            .addParam("dispatch_id", dispatchID)
            .addParam("scene", scene)
            .addParam("action", action)
            .build()
        NetRequestManager.getInstance().request(param, object : NetRequestCallback<DispatchDetailResponse> {
            override fun onReceiveResponse(id: String?, value: DispatchDetailResponse?) {
                // A null value also lands here, so onSuccess must handle null as well as a
                // non-zero errno.
                callback.onSuccess(value)
            }

            override fun onReceiveError(id: String?, error: BaseNetResponse?) {
                callback.onFail(error)
            }
        })
    }

    fun requestDispatchArrived(dispatchID: String, callback: Callback) {
        val param = NetParam.Builder()
            .setBaseUrl(AppConfig.getInstance().driverHost)
            .setPath(API_DISPATCH_ARRIVED)
            .addParam("dispatch_id", dispatchID)
            .addParam("lat", LocationStore.getInstance().latitude)
            .addParam("lng", LocationStore.getInstance().longitude)
            .build()
        NetRequestManager.getInstance().request(param, object : NetRequestCallback<DispatchArrivedResponse> {
            override fun onReceiveResponse(id: String?, value: DispatchArrivedResponse?) {
                callback.onSuccess(value)
            }

            override fun onReceiveError(id: String?, error: BaseNetResponse?) {
                // Any failure of the request ends here; no retry is made.
                callback.onFail(error)
            }
        })
    }
}
