package com.didi.onehybrid.business.function

import android.webkit.WebResourceResponse
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.android.wrapper.WebResourceResponseImpl
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.wrapper.IWebResourceRequest
import com.didi.onehybrid.api.wrapper.IWebResourceResponse
import com.didi.onehybrid.business.function.cache.resource.CacheRequest
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource
import com.didi.onehybrid.business.function.cache.resourceintercept.RealResourceChain
import com.didi.onehybrid.util.log.Logger2
import java.io.ByteArrayInputStream

/**
 * Serves a page's GET requests from the engine's resource chain (offline package, disk cache,
 * resource loader); what the chain doesn't produce goes on to the next item and so, at the end, to
 * the web view.
 */
open class BaseInterceptor : FunctionItem() {

    override fun shouldInterceptRequest(view: IWebView?, request: IWebResourceRequest?): IWebResourceResponse? {
        if (request != null && (request.getMethod() ?: "GET").equals("GET", ignoreCase = true)) {
            val cacheRequest = CacheRequest.from(request)
            val resource = try {
                RealResourceChain(FusionEngine.getConfig().interceptors, 0, cacheRequest).proceed(cacheRequest)
            } catch (e: Exception) {
                Logger2.log("BaseInterceptor", "resource chain failed for ${request.getUrl()}: $e")
                null
            }
            if (resource != null) {
                toResponse(resource)?.let { return it }
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

    private fun toResponse(resource: ICacheWebResource): IWebResourceResponse? {
        val data = resource.data ?: return null
        val response = WebResourceResponse(resource.mimeType, resource.charset, ByteArrayInputStream(data))
        val status = resource.statusCode
        if (status in 100..599 && !(status in 300..399)) {
            response.setStatusCodeAndReasonPhrase(status, resource.reason?.ifEmpty { null } ?: "OK")
        }
        resource.responseHeaders?.let { response.responseHeaders = it }
        return WebResourceResponseImpl(response)
    }
}
