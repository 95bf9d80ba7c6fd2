/*
 * Sends the driver-side state detection requests: a driver status check, an order list request, a
 * heat map recommendation request and a driver feature update. Each request is filled with the
 * current latitude, longitude and city id from LocationStore at the moment it is built. The status
 * check runs on a ThreadUtils worker and the feature update on the IO dispatcher; both hand the
 * outcome to the caller's callback. The order list and heat map calls suspend on the IO dispatcher
 * until a private callback class resumes the coroutine. That class resumes with the response when
 * errno is 0 and throws otherwise.
 */
package com.didi.sdk.business.core.statedetection.net

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.LocationStore
import com.didi.unifylogin.store.LoginStore
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowServiceImpl
import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.business.core.statedetection.data.StateDetectSelectorOrderListResponse
import com.didi.sdk.foundation.core.audiorecorder.api.CheckMicPermission
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.ThreadUtils
import com.google.gson.Gson
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Has no fields, so calls share no state here; every call reads the singletons again and builds a
 * new NetRequest.
 */
internal class StateDetectRemoteBiz {

    /**
     * ThreadUtils.execute moves the request off the caller's thread, and the function returns at
     * once. The callback, which may be null, goes unchanged to NetManager.
     */
    fun doOrderListeningStateCheckRequest(callback: NetRequestCallback<BaseNetResponse>?) {
        ThreadUtils.execute {
            checkDriverStatus(callback)
        }
    }

    /**
     * message_notice_status is 1 when the assistant window's message notice is enabled and 0
     * otherwise; the remaining parameters are the location values read at this moment.
     */
    private fun checkDriverStatus(callback: NetRequestCallback<BaseNetResponse>?) {
        val netRequest =
            NetRequest.Builder()
                .setHost(
                    AppConfig.getInstance().getDriverHost()
                )
                .setPath("dCheckDriverStatus")
                .addParam(
                    "message_notice_status",
                    if (AssistantWindowServiceImpl.getInstance().isMessageNoticeEnabled()) 1 else 0
                )
                .addParam(
                    "lat",
                    LocationStore.getInstance().getLatitude()
                )
                .addParam(
                    "lng",
                    LocationStore.getInstance().getLongitude()
                )
                .addParam(
                    "city_id",
                    LocationStore.getInstance().getCityId()
                )
                .build()
        // The response or error reaches only the given callback; nothing is returned to
        // checkDriverStatus's caller.
        NetManager.getInstance().sendRequest(netRequest, callback)
    }

    // 赛博智驾 订单列表请求
    suspend fun requestCyborgOrder(): StateDetectSelectorOrderListResponse =
        withContext(Dispatchers.IO) {
            // The coroutine stays suspended until CyborgOrderCallback resumes the continuation
            // passed in as it. No cancellation handler is registered in this block.
            suspendCancellableCoroutine {
                // A POST to the order list host with mostly fixed values, such as page_size 6 and
                // origin_id 15. mic_status is 1 only when the microphone permission is held.
                // session_id is the current time in milliseconds, so calls made in different
                // milliseconds send different values.
                val netRequest =
                    NetRequest.Builder()
                        .setHost(
                            AppConfig.getInstance().getOrderListHost()
                        )
                        .setPath("dGetCyborgOrderList/index")
                        .setRequestType(NetRequestType.POST)

                        .addParam("detection_type", 1)
                        .addParam("order_type", 0)
                        .addParam("scene_type", 1)

                        .addParam("filter_type", 2)

                        // microphone permission
                        .addParam(
                            "mic_status",
                            if (CheckMicPermission.getInstance()
                                    .hasMicPermission()
                            ) 1 else 0
                        )

                        .addParam("loop_type", 1)
                        .addParam("city_id", LocationStore.getInstance().getCityId())
                        .addParam("is_auto", 0)
                        .addParam("online_status", 1)

                        .addParam("is_need_block", 1)
                        .addParam("origin_id", 15)
                        .addParam("view_type", 1)
                        .addParam("page_size", 6)
                        .addParam("sort_type", 0)
                        .addParam("session_id", System.currentTimeMillis())
                        .addParam("lat", LocationStore.getInstance().getLatitude())
                        .addParam("lng", LocationStore.getInstance().getLongitude())
                        .build()

                // The continuation is handed to the callback, which converts the network outcome
                // into the return value or a thrown exception of requestCyborgOrder.
                NetManager.getInstance()
                    .sendRequest(
                        netRequest,
                        CyborgOrderCallback(it)
                    )
            }
        }

    // 赛博智驾 地图热力等信息 请求
    suspend fun requestHotMapRecommend(): StateDetectHotMapRecommendResponse =
        withContext(Dispatchers.IO) {
            // Follows the same suspend-and-resume pattern as requestCyborgOrder, resolved by
            // HotMapCallback.
            suspendCancellableCoroutine {
                // Sent to the driver host with detection_type 1 plus the current location and
                // city; no request type is set here, unlike the order list request.
                val netRequest =
                    NetRequest.Builder()
                        .setPath("dHeatMapRecommend")
                        .addParam("detection_type", 1)
                        .addParam("lat", LocationStore.getInstance().getLatitude())
                        .addParam("lng", LocationStore.getInstance().getLongitude())
                        .addParam("city_id", LocationStore.getInstance().getCityId())
                        .setHost(
                            AppConfig.getInstance().getDriverHost()
                        )
                        .build()
                NetManager.getInstance()
                    .sendRequest(netRequest, HotMapCallback(it))
            }
        }

    // 赛博智驾 更新司机特征
    suspend fun requestUpdateDriverFeature(
        updateFeature: List<StateDetectBean.WeakInfo.DriverFeature>?,
        callback: NetRequestCallback<BaseNetResponse>?
    ) {
        // Only the request sending runs on the IO dispatcher. The function's return carries no
        // response; the outcome goes to the given callback.
        withContext(Dispatchers.IO) {
            val netRequest =
                NetRequest.Builder()
                    .setHost(
                        AppConfig.getInstance().getDriverFeatureHost()
                    )
                    .setPath("dUpdateDriverFeature/index")
                    .setRequestType(NetRequestType.POST_JSON)
                    .addParam(
                        "ticket", LoginStore.getInstance().getTicket()
                    )
                    .addParam(
                        "city_id", LocationStore.getInstance().getCityId()
                    )
                    .addParam(
                        "lat", LocationStore.getInstance().getLatitude()
                    )
                    .addParam(
                        "lng", LocationStore.getInstance().getLongitude()
                    )
                    .addParam(
                        "access_key_id",
                        AppEnvironment.getInstance().getAccessKeyId()
                    )
                    .addParam(
                        "appversion",
                        AppEnvironment.getInstance().getAppVersion()
                    )
                    .addParam("update_features", runCatching {
                        updateFeature?.get(0)?.featureType
                    }.let {
                        // The value sent as update_features is the whole updateFeature list
                        // serialized by Gson. For example, one feature gives a JSON array holding
                        // one object, and a null list gives the text null.
                        val gson = Gson()
                        gson.toJson(updateFeature)
                    })
                    .build()
            NetManager.getInstance()
                .sendRequest(netRequest, callback)
        }
    }

    /**
     * Bridges NetManager's callback style to the suspended requestCyborgOrder. Each instance holds
     * one continuation and resumes it once, on either path.
     */
    private class CyborgOrderCallback(private val continuation: CancellableContinuation<StateDetectSelectorOrderListResponse>) : NetRequestCallback<StateDetectSelectorOrderListResponse> {
        override fun onReceiveResponse(id: String?, result: StateDetectSelectorOrderListResponse?) {
            handleResponse(id, result)
        }

        override fun onReceiveError(id: String?, response: BaseNetResponse) {
            // A transport error makes requestCyborgOrder throw an Exception whose message is the
            // server errmsg.
            continuation.resumeWithException(Exception(response.errmsg))
        }

        fun handleResponse(id: String?, response: StateDetectSelectorOrderListResponse?) {
            // A response counts as success only when it is present and errno is 0. For example,
            // errno 0 returns the response to the caller, while errno 1 or a null response throws,
            // with a null message in the null case.
            if (response != null && response.errno == 0) {
                continuation.resume(response)
            } else {
                continuation.resumeWithException(Exception(response?.errmsg))
            }
        }
    }

    /**
     * Does the same job as CyborgOrderCallback for requestHotMapRecommend, but it accepts a null
     * error response.
     */
    private class HotMapCallback(private val continuation: CancellableContinuation<StateDetectHotMapRecommendResponse>) : NetRequestCallback<StateDetectHotMapRecommendResponse> {
        override fun onReceiveResponse(id: String?, result: StateDetectHotMapRecommendResponse?) {
            handleResponse(id, result)
        }

        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            // When the error response is null, the thrown Exception has a null message.
            continuation.resumeWithException(Exception(response?.errmsg))
        }

        fun handleResponse(id: String?, response: StateDetectHotMapRecommendResponse?) {
            // Uses the same success rule as the order list: the response must be present with
            // errno 0, and anything else throws with the response's errmsg.
            if (response != null && response.errno == 0) {
                continuation.resume(response)
            } else {
                continuation.resumeWithException(Exception(response?.errmsg))
            }
        }
    }
}
