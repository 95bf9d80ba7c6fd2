/*
 * Looks up a web resource in the disk cache by the request key and returns a hit at once, without
 * calling proceed. On a miss it passes the request down the chain, stores any non-null result
 * under the key and returns it; a null result comes back as null.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource
import com.didi.onehybrid.util.LogUtil

class DiskCacheInterceptor : WebResourceInterceptor {
    private val TAG = "DiskCacheInterceptor"

    override fun intercept(chain: WebResourceInterceptor.Chain): ICacheWebResource? {
        val request = chain.request()
        val url = request.url?.toString() ?: ""
        val key = request.key
        var response: ICacheWebResource? = null
        // A null or empty key skips the lookup, so such a request always goes on down the chain.
        if (!key.isNullOrEmpty()) {
            response = DiskResourceCache.get(key)
            response?.apply {
                // mark the resource as served from the disk cache
                resourceType = 2
                LogUtil.Logger2.log(TAG, "Disk cache is hit $url")
                return this
            }
        }
        response = chain.proceed(request)
        response?.apply {
            LogUtil.Logger2.log(TAG, "Disk Cache put ${request.url?.toString()} + key $key ")
            DiskResourceCache.put(key, this)
            return this
        }
        return null
    }

}
