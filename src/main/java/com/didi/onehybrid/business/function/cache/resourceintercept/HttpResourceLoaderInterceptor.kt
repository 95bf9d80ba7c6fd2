/*
 * First tries to serve a web request through the engine's resource loader and wraps any result as
 * a cache resource. When the loader returns nothing, the request passes unchanged to the next
 * interceptor in the chain.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.business.function.cache.resource.CacheWebResource
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource
import com.didi.onehybrid.model.FusionRequest
import com.didi.onehybrid.util.Logger2
import com.didi.onehybrid.util.MimeUtil

class HttpResourceLoaderInterceptor: WebResourceInterceptor {

    private val TAG = "HttpResourceLoaderInter"

    override fun intercept(chain: WebResourceInterceptor.Chain): ICacheWebResource? {
        val request = chain.request()
        // A missing URL becomes an empty string and missing headers become an empty map, so the
        // loader always receives non-null values.
        val url = request.url?.toString() ?: ""
        val headers = request.headers ?: emptyMap<String, String>()
        val fusionRequest = FusionRequest(url, headers)
        val response = FusionEngine.getInstance().resourceLoader.load(fusionRequest)
        return if (response != null) {
            val cacheWebResource = CacheWebResource()
            cacheWebResource.setStatus(response.statusCode, response.reason)
            cacheWebResource.setHeaders(response.headers)
            // The MIME type is worked out from the URL, not from the response headers.
            val mimeType = MimeUtil.getMimeType(url)
            Logger2.log(TAG, "mime Type is $mimeType")
            cacheWebResource.setMimeType(mimeType)
            cacheWebResource.setEncoding(response.encoding)
            val bytes = response.bytes
            // In-memory bytes take precedence, and the file is used only when no bytes were
            // returned.
            if (bytes != null) {
                cacheWebResource.setBytes(bytes)
            } else {
                cacheWebResource.setFile(response.file)
            }
            cacheWebResource.setResourceType(3)
            Logger2.log(TAG, "HttpResourceLoader is hit $url")

            cacheWebResource
        } else {
            chain.proceed(request)
        }
    }
}
