package com.didi.onehybrid.business.function.cache.resource

import android.net.Uri
import com.didi.onehybrid.api.wrapper.IWebResourceRequest
import com.didi.onehybrid.util.MimeUtil

/** The chain's request for a page resource request. */
class CacheRequest(
    private val url: Uri?,
    private val key: String?,
    private val headers: Map<String, String>?
) : ICacheRequest {

    override fun getUrl(): Uri? = url

    override fun getKey(): String? = key

    override fun getHeaders(): Map<String, String>? = headers

    companion object {
        /**
         * Static resources (scripts, styles, images, fonts) are cached under their full url; any
         * other request gets no key, so no cache holds it.
         */
        @JvmStatic
        fun from(request: IWebResourceRequest): CacheRequest {
            val url = request.getUrl()
            val urlString = url?.toString()
            val key = if (MimeUtil.isStaticResource(urlString)) urlString else null
            return CacheRequest(url, key, request.getRequestHeaders())
        }
    }
}
