/*
 * Runs a list of interceptors in order, one position per chain instance; proceed gives the
 * interceptor at that position a chain one step further on, so it can answer itself or call
 * proceed to reach the next.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.business.function.cache.resource.ICacheRequest
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource
import com.didi.onehybrid.util.LogUtil
import java.io.IOException

class RealResourceChain(
    private val interceptors :List<WebResourceInterceptor>,
    private val index :Int,
    private val request :ICacheRequest
) : WebResourceInterceptor.Chain {
    private val TAG = "RealResourceChain"

    override fun request(): ICacheRequest {
        return request
    }

    @Throws(IOException::class)
    override fun proceed(request: ICacheRequest): ICacheWebResource? {
        // Past the last interceptor nothing produces a resource, so the chain ends with null; with
        // two interceptors, the chain at index 2 returns null.
        if(index >= interceptors.size) {
            return null
        }
        // The next chain carries the request passed in here, not the stored one, so an interceptor
        // may hand on a changed request.
        val next = RealResourceChain(interceptors, index + 1, request)
        val interceptor  = interceptors[index]

        LogUtil.Logger2.log(TAG, "Chain--- ${interceptor.javaClass.name} proceed start ...")

        val response = interceptor.intercept(next)

        LogUtil.Logger2.log(TAG, "Chain--- ${interceptor.javaClass.name} proceed end ,response is null ${response == null} ...")

        return response

    }
}
