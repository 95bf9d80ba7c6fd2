/*
 * Wraps a nullable platform resource response behind IWebResourceResponse and passes every getter
 * and setter straight through to it. Setters change the wrapped object in place, so later reads
 * see the new value. When no response is wrapped, setters do nothing and getters return null,
 * except the status code, which is -1.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.WebResourceResponse
import com.didi.onehybrid.api.wrapper.IWebResourceResponse
import java.io.InputStream

class WebResourceResponseImpl(
    private val origin: WebResourceResponse?
) : IWebResourceResponse {

    override fun setMimeType(mimeType: String?) {
        origin?.mimeType = mimeType
    }

    override fun getMimeType(): String? {
        return origin?.mimeType
    }

    override fun setEncoding(encoding: String?) {
        origin?.encoding = encoding
    }

    override fun getEncoding(): String? {
        return origin?.encoding
    }

    /**
     * The platform setter throws on some status codes and on a blank reason phrase, and that
     * exception reaches the caller unchanged.
     */
    override fun setStatusCodeAndReasonPhrase(statusCode: Int, reasonPhrase: String) {
        origin?.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase)
    }

    override fun getStatusCode(): Int {
        return origin?.statusCode ?: -1
    }

    override fun getReasonPhrase(): String? {
        return origin?.reasonPhrase
    }

    override fun setResponseHeaders(headers: Map<String, String>?) {
        origin?.setResponseHeaders(headers)
    }

    override fun getResponseHeaders(): Map<String, String>? {
        return origin?.responseHeaders
    }

    override fun setData(data: InputStream?) {
        origin?.data = data
    }

    override fun getData(): InputStream? {
        return origin?.data
    }

    override fun getOriginEntity(): Any? = origin

}
