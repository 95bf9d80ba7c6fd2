/*
 * Defines a chain-of-responsibility contract for producing cached web resources: each interceptor
 * reads the current request from a Chain and either returns a resource itself or calls proceed to
 * hand the request on to the next stage.
 */
package com.didi.onehybrid.business.function.cache

import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.wrapper.IWebResourceRequest
import com.didi.onehybrid.api.wrapper.IWebResourceResponse
import com.didi.onehybrid.business.function.cache.resource.ICacheRequest
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource
import java.io.IOException

interface WebResourceInterceptor {

    @Deprecated(
        message = "replace with intercept(chain: Chain): IWebResourceResponse",
        replaceWith = ReplaceWith("intercept(chain: Chain)"),
        level = DeprecationLevel.WARNING
    )
    /**
     * The default returns null, so implementers only have to override the chain-based intercept.
     */
    fun intercept(view: IWebView?, resourceRequest: IWebResourceRequest?): IWebResourceResponse? {
        return null
    }

    @Throws(IOException::class)
    fun intercept(chain: Chain): ICacheWebResource?
    interface Chain {
        fun request(): ICacheRequest
        @Throws(Exception::class)
        fun proceed(request: ICacheRequest): ICacheWebResource?
    }
}
