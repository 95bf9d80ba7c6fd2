/*
 * Hooks that take a response, either the RPC response type or an OkHttp call's response, and
 * return the response to continue with.
 */
package com.didi.sdk.foundation.net.core.config

import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse

import okhttp3.Call
import okhttp3.Response

interface NetResponseInterceptor {
    fun interceptResponse(response: HttpRpcResponse?): HttpRpcResponse?

    /**
     * 拦截新架构 OkHttp 的 Response，返回处理后的 Response
     */
    fun interceptNewResponse(call: Call, response: Response?): Response?
}
