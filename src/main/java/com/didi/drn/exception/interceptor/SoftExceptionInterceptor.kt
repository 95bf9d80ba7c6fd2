/*
 * Logs JS errors not marked fatal and passes every error on.
 */
package com.didi.drn.exception.interceptor

import com.didi.drn.util.Logger2
import com.didi.drn.util.interceptor.Interceptor
import com.didi.drn.util.interceptor.Response

/** A soft (not fatal) JS error is logged; the page stays. It goes on down the chain. */
class SoftExceptionInterceptor : ExceptionInterceptor {
    override fun intercept(chain: Interceptor.Chain<Boolean, ExceptionRequest>): Response<Boolean> {
        val request = chain.request()
        // != true also matches a null errorJson, so an error with no extra data is logged as soft.
        if (request.data.errorJson?.optBoolean("isFatal", false) != true) {
            Logger2.logTagged("SoftExceptionInter", "soft js error: ${request.data.exception.message}")
        }
        return chain.proceed(request)
    }
}
