/*
 * Turns raw RPC and OkHttp responses into typed results for a NetRequestCallback. A successful
 * response is first recorded by the metrics recorder and passed to any response interceptor. It is
 * then parsed into T with a deserializer picked from the callback's generic type. A parsed value
 * is reported as success, while parse errors, unsuccessful responses and transport failures all
 * become a localized network-error BaseNetResponse. Every report goes through notifySuccess or
 * notifyFailure, which signal the observer and then dispatch on the main thread when
 * callbackThread is MAIN; a successful BaseNetResponse is also checked for an invalid ticket.
 */
package com.didi.sdk.foundation.net.biz

import com.didi.sdk.business.api.TrackApi
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.NetSpiDepsApi
import com.didi.sdk.foundation.net.R
import com.didi.sdk.foundation.net.core.NetRequestClient
import com.didi.sdk.foundation.net.json.GsonDeserializer
import com.didi.sdk.foundation.net.privacy.ParserErrorControlApollo
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.io.MapController
import com.didichuxing.foundation.io.PermissionChecker
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.didichuxing.foundation.util.TypeResolver
import com.google.gson.JsonParseException
import okhttp3.Call
import java.io.IOException

/**
 * 一种通用业务场景下的网络请求回调接口.
 * <br></br>
 * 主要功能包括:
 * <br></br>
 * 1. 统一成功响应数据反序列化, 无需每个请求提供特化的反序列化代码.
 * 2. 统一业务错误码处理 (如ticket失效).
 * 3. 接口数据分发, 指定接口提供的数据具体由哪个线程进行消费.
 * 4. 接口成功/失败回调中携带请求的业务标志.
 * <br></br>
 * [T] 业务数据类型: 字节数组, 字符串, 或由Gson反序列化的类型 (如[BaseNetResponse]的子类).
 */
class CommonRequestCallback<T> @JvmOverloads constructor(
    private val callback: NetRequestCallback<T>? = null,
    /** 回调线程  */
    private val callbackThread: ThreadType,
    /** 业务请求标志, 见 [NetRequestCallback.onReceiveResponse]  */
    private val bizSequenceId: String? = null,
    private val requestObserver: NetRequestObserver? = null
) : NetRequestClient.Callback() {

    companion object {
        private const val TAG = "CommonRequestCallback -> "

        @JvmStatic
        @JvmOverloads
        fun <T> create(
            callback: NetRequestCallback<T>?,
            /** 回调线程  */
            callbackThread: ThreadType,
            /** 业务请求标志, 见 [NetRequestCallback.onReceiveResponse]  */
            bizSequenceId: String? = null,
            requestObserver: NetRequestObserver? = null,
        ): CommonRequestCallback<T> =
            CommonRequestCallback(callback, callbackThread, bizSequenceId, requestObserver)
    }

    /**
     * The IOException is discarded, so callers only see the generic network-error message, which
     * is null when no app context is available.
     */
    override fun onFailure(request: HttpRpcRequest?, e: IOException?) {
        notifyFailure(BaseNetResponse(NetSpiDepsApi.getAppContext()?.getString(R.string.driver_sdk_local_err_network)))
    }

    /**
     * Only a non-null response whose isSuccessful is true is processed; the return inside run
     * leaves onSuccess, so the fallback onFailure below fires only for null or unsuccessful
     * responses.
     */
    override fun onSuccess(response: HttpRpcResponse?) {
        response?.takeIf { it.isSuccessful }?.run {
            NetRequestManager.getInstance().metricsRecorder.recordRpcResponse(this)
            NetRequestManager.getInstance().initCallBack?.responseInterceptor?.interceptResponse(response)
            notifyRpcResponse(this)
            return
        }

        onFailure(response?.request, null)
    }

    override fun onFailure(call: Call, e: IOException?) {
        notifyFailure(BaseNetResponse(NetSpiDepsApi.getAppContext()?.getString(R.string.driver_sdk_local_err_network)))
    }

    /**
     * OkHttp counterpart of onSuccess, with the same success test and the same fallback to
     * onFailure.
     */
    override fun onResponse(call: Call, response: okhttp3.Response?) {
        response?.takeIf { it.isSuccessful }?.run {
            NetRequestManager.getInstance().metricsRecorder.recordHttpResponse(response)
            NetRequestManager.getInstance().initCallBack?.responseInterceptor?.interceptNewResponse(call, response)
            notifyHttpResponse(this)
            return
        }

        onFailure(call, null)
    }

    private fun notifyRpcResponse(response: HttpRpcResponse) {
        // With no callback nothing is parsed and the observer never receives onFinished.
        callback ?: return

        var data: T? = null
        // runCatching traps every throwable from parsing, not only the declared IOException and
        // JsonParseException, and each one becomes a failure report.
        runCatching {
            data = parseResponse(response)
        }.run {
            if (isSuccess) {
                // data may be null here, which is still delivered as a success; the ticket check
                // runs only after the callback has been invoked or posted.
                notifySuccess(data)
                (data as? BaseNetResponse)?.let(::handleCommonBiz)
            }

            exceptionOrNull()?.run {
                // The tracking event is sent only when this remote flag is on and the request URL
                // matches exactly; the warning log and failure report happen in every case.
                if (ParserErrorControlApollo.parserErrorControl) {
                    // 首页活动接口解析失败时上报埋点
                    if (response.request?.url == "https://api.driver-platform.example/biz-api/v1/driver/dGetIndexActs/index") {
                        TrackApi.getInstance()
                            .trackEvent("tech_activity_show_error", mapOf("message" to message))
                    }
                }
                NetSpiDepsApi.logWarn(
                    "$TAG failed to parse response ->  apiName: ${response.request.url}", this
                )
                notifyFailure(
                    BaseNetResponse(NetSpiDepsApi.getAppContext()?.getString(R.string.driver_sdk_local_err_network))
                )
            }
        }
    }

    private fun notifyHttpResponse(response: okhttp3.Response) {
        callback ?: return

        var data: T? = null
        runCatching {
            data = parseBody(response)
        }.run {
            if (isSuccess) {
                notifySuccess(data)
                (data as? BaseNetResponse)?.let(::handleCommonBiz)
            }

            exceptionOrNull()?.run {
                NetSpiDepsApi.logWarn(
                    "$TAG failed to parse response ->  apiName: ${response.request().url()}", this
                )
                notifyFailure(
                    BaseNetResponse(NetSpiDepsApi.getAppContext()?.getString(R.string.driver_sdk_local_err_network))
                )
            }
        }
    }

    /**
     * onFinished runs on the current thread before dispatch, so with MAIN it precedes the posted
     * callback.
     */
    private fun notifySuccess(data: T?) {
        requestObserver?.onFinished()

        // Any thread type other than MAIN invokes the callback synchronously on the thread that
        // delivered the response.
        if (callbackThread == ThreadType.MAIN) {
            Schedulers.runOnMainThread {
                callback?.onReceiveResponse(bizSequenceId, data)
            }
        } else {
            callback?.onReceiveResponse(bizSequenceId, data)
        }
    }

    private fun notifyFailure(error: BaseNetResponse) {
        requestObserver?.onFinished()

        if (callbackThread == ThreadType.MAIN) {
            Schedulers.runOnMainThread {
                callback?.onReceiveError(bizSequenceId, error)
            }
        } else {
            callback?.onReceiveError(bizSequenceId, error)
        }
    }

    /**
     * Does nothing without initCallBack; for an invalid-ticket errno it only logs and sets a tips
     * message on the main thread.
     */
    private fun handleCommonBiz(response: BaseNetResponse) {
        NetRequestManager.getInstance().initCallBack?.let {
            if (it.isTicketInvalid(response.errno)) {
                Schedulers.runOnMainThread {
                    NetSpiDepsApi.logInfo("${TAG}logout. (KickOff-invalid ticket)")
                    NetSpiDepsApi.setTipsMsg(
                        NetSpiDepsApi.getAppContext()?.getString(R.string.driver_sdk_ticket_expired))
                }
            }
        }
    }

    @Throws(IOException::class, JsonParseException::class)
    private fun parseBody(response: okhttp3.Response): T? {
        // A missing body yields null, which callers report as a successful null result.
        return response.body()?.byteStream()?.let {
            // The type comes from the callback's generic argument; for example
            // NetRequestCallback<ByteArray> gives byte[] with component byte and takes the first
            // branch, while String, CharSequence or Any all pass isAssignableFrom(String) and take
            // the second.
            val type = TypeResolver.getGenericType(callback)
            val rawType = TypeResolver.getRawType(type)

            return if (rawType.isArray && Byte::class.java == rawType.componentType) {
                MapController().deserialize(it) as T?
            } else if (rawType.isAssignableFrom(String::class.java)) {
                PermissionChecker().deserialize(it) as T?
            } else {
                GsonDeserializer<T>(type).deserialize(it)
            }
        }
    }

    @Throws(IOException::class, JsonParseException::class)
    private fun parseResponse(response: HttpRpcResponse): T? {
        // Content may be null; the byte and string branches receive it unchanged, but the Gson
        // branch's !! throws, which notifyRpcResponse reports as a parse failure.
        val respContent = response.entity.content
        val type = TypeResolver.getGenericType(callback)
        val rawType = TypeResolver.getRawType(type)

        return if (rawType.isArray && Byte::class.java == rawType.componentType) {
            MapController().deserialize(respContent) as T?
        } else if (rawType.isAssignableFrom(String::class.java)) {
            PermissionChecker().deserialize(respContent) as T?
        } else {
            GsonDeserializer<T>(type).deserialize(respContent!!)
        }
    }
}
