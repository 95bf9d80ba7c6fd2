/*
 * Contract for building an OkHttp Request from a URL, headers and params, given the client and an
 * optional Callback.
 */
package com.didi.sdk.foundation.net.core

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

interface NetNewRequestHandler {

    fun buildRequest(
        client: OkHttpClient,
        url: String,
        headers: Map<String, Any?>?,
        params: Map<String, Any?>?,
        callback: Callback?
    ): Request
}
