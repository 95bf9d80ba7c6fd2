/*
 * Forwards each exception request unchanged to the next interceptor and returns whatever the rest
 * of the chain returns, whether or not dev support is on.
 */
package com.didi.drn.exception.interceptor

import com.didi.drn.DRN
import com.didi.drn.util.interceptor.Interceptor
import com.didi.drn.util.interceptor.Response

class DevSupportExceptionInterceptor : ExceptionInterceptor {
    override fun intercept(chain: Interceptor.Chain<Boolean, ExceptionRequest>): Response<Boolean> {
        val request = chain.request()
        if (DRN.isDevSupport()) {
            //TODO 弹窗处理 或者自行定义
        }
        return chain.proceed(request)
    }
}
