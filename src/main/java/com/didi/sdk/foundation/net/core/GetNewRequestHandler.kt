package com.didi.sdk.foundation.net.core

import com.didi.sdk.tools.utils.Schedulers
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URLEncoder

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
        var url = s
        if (map == null || map.isEmpty()) {
            return url
        }
        val temp = StringBuilder(url)
        // Uses "&" when the URL already has a query. For example, "a?x=1" with {y=2} gives
        // "a?x=1&y=2".
        temp.append(if (url.indexOf("?") != -1) "&" else "?")
        // Each name and value is URL-encoded; a null value is left out, as in the form body.
        for ((key, value) in map) {
            if (value == null) continue
            temp.append(URLEncoder.encode(key, "UTF-8")).append("=")
                .append(URLEncoder.encode(value.toString(), "UTF-8")).append("&")
        }
        // Drops the trailing "&" (or the separator, when every value was null).
        temp.deleteCharAt(temp.length - 1)
        return (temp.toString().also { url = it })
    }
}
