package com.didi.onehybrid.api.wrapper

import java.io.InputStream

/** A resource answer given to the web view (android.webkit.WebResourceResponse). */
interface IWebResourceResponse : IOriginEntity {
    fun setMimeType(mimeType: String?)
    fun getMimeType(): String?
    fun setEncoding(encoding: String?)
    fun getEncoding(): String?
    fun setStatusCodeAndReasonPhrase(statusCode: Int, reasonPhrase: String)
    fun getStatusCode(): Int
    fun getReasonPhrase(): String?
    fun setResponseHeaders(headers: Map<String, String>?)
    fun getResponseHeaders(): Map<String, String>?
    fun setData(data: InputStream?)
    fun getData(): InputStream?
}
