package com.didi.sdk.foundation.net.core

import com.didi.sdk.tools.utils.Schedulers
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

open class GetNewRequestHandler: NetNewRequestHandler {
    /**
     * Returns the built request right away; the call runs on the scheduler and its response does
     * not come back here.
     */
    override fun buildRequest(
        client: OkHttpClient,
        url: String,
        headers: Map<String, Any?>?,
        params: Map<String, Any?>?,
        callback: Callback?
    ): Request {
        var requestBuilder = Request.Builder()
        headers?.forEach {
            requestBuilder.addHeader(it.key, it.value.toString())
        }
        requestBuilder.get()
        requestBuilder.url(appendQueryParams(url, params))
        val protocolRequest = requestBuilder.build()
        // 有回调时提交异步请求；无回调或提交失败时改为提交同步执行
        val canSubmit = callback?.let { cb ->
            Schedulers.submit { client.newCall(protocolRequest).enqueue(cb) }
        }
        // Runs the call synchronously when there is no callback or submitting the async call
        // yielded null.
        if (canSubmit == null) {
            Schedulers.submit { client.newCall(protocolRequest).execute().close() }
        }
        return protocolRequest
    }

    private fun appendQueryParams(s: String, map: Map<String, Any?>?): String {
        if (map == null || map.isEmpty()) {
            return s
        }
        // Added as the other client adds them: each name and value URL-encoded, a null value left
        // out; "&" joins them to a query the URL already has.
        return NetNewRequestClient.withQuery(s, map)
    }
}
