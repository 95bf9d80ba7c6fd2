/*
 * Adapts a possibly null WebResourceRequest to IWebResourceRequest, returning null or false when
 * nothing is wrapped. Query parameters are the only derived value. They come from a shared cache
 * in UrlParamPool, keyed by the full URL string and filled on demand by the MemoryFeatureFlag
 * split and parse helpers.
 */
package com.didi.onehybrid.android.wrapper

import android.net.Uri
import android.webkit.WebResourceRequest
import com.didi.onehybrid.api.wrapper.IWebResourceRequest
import com.didi.onehybrid.util.MemoryFeatureFlag
import com.didi.onehybrid.util.pool.UrlParamPool

class WebResourceRequestImpl(private val origin: WebResourceRequest?) : IWebResourceRequest {
    override fun getUrl(): Uri? {
        return origin?.url
    }

    override fun getUrlHost(): String? {
        return origin?.url?.host
    }

    override fun isForMainFrame(): Boolean {
        return origin?.isForMainFrame ?: false
    }

    override fun getRequestHeaders(): Map<String, String>? {
        return origin?.requestHeaders
    }

    // Parsed query parameters are cached per URL.
    override fun getRequestQuery(): Map<String, String>? {
        return try {
            origin?.url?.let { url ->
                var paramMap = UrlParamPool.getParamCache()[url.toString()]
                // An empty cached map counts as a miss, so URLs without parameters are split again
                // on every call.
                if (paramMap.isNullOrEmpty()) {
                    val urlSpilt = MemoryFeatureFlag.splitUrl(url.toString())
                    // The query is parsed and cached only when the split yields a non-empty second
                    // part. Otherwise the cache's null or empty value is returned unchanged.
                    if (urlSpilt.second != null && urlSpilt.second!!.isNotEmpty()) {
                        paramMap = MemoryFeatureFlag.parseQuery(urlSpilt.second)
                        UrlParamPool.getParamCache()[url.toString()] = paramMap
                    }
                }
                paramMap
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        }
    }

    override fun isRedirect(): Boolean {
        return origin?.isRedirect ?: false
    }

    override fun getMethod(): String? {
        return origin?.method
    }


    override fun hasGesture(): Boolean {
        return origin?.hasGesture() ?: false
    }

    override fun getOriginEntity(): Any? {
        return origin
    }

}
