/*
 * Forwards each request unchanged to the next interceptor in the chain and returns whatever that
 * yields, null included.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource

/**
 * desc: 离线包资源拦截
 *
 */
class OfflineBundleInterceptor : WebResourceInterceptor{
    private val TAG = "OfflineBundleInterceptor"
    override fun intercept(chain: WebResourceInterceptor.Chain): ICacheWebResource? {
        val request = chain.request()
        // An absent URL becomes an empty string, so the length check never sees null.
        val url = request.url?.toString() ?: ""

        if(url.length > 0) {
            // 预留代码，可以通过 url 来判断是否属于自己要处理的情况，判断path，然后检查是否是离线包资源，如果是则返回正确的资源文件
        }
        return chain.proceed(request)
    }

}
