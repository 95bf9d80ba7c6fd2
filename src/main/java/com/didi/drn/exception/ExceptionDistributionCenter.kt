/*
 * Singleton that sends each exception request through an ordered list of interceptors. Callers may
 * add their own interceptors. If the list is still empty when handleException runs, the fatal,
 * soft and dev-support defaults are appended in that order, and each request is wrapped and run
 * through a chain starting at index 0.
 */
package com.didi.drn.exception

import com.didi.drn.exception.interceptor.DevSupportExceptionInterceptor
import com.didi.drn.exception.interceptor.ExceptionInterceptor
import com.didi.drn.exception.interceptor.ExceptionInterceptorChain
import com.didi.drn.exception.interceptor.ExceptionInterceptorChainImpl
import com.didi.drn.exception.interceptor.ExceptionRequest
import com.didi.drn.exception.interceptor.FatalExceptionInterceptor
import com.didi.drn.exception.interceptor.SoftExceptionInterceptor
import com.didi.drn.util.interceptor.Request

object ExceptionDistributionCenter {
    private val exceptionInterceptorsList = ArrayList<ExceptionInterceptor>()

    fun addExceptionInterceptors(strategy: ExceptionInterceptor) {
        exceptionInterceptorsList.add(strategy)
    }


    fun handleException(e: ExceptionRequest) {
        // Default interceptors are registered lazily on first use
        if (exceptionInterceptorsList.isEmpty()) {
            addExceptionInterceptors(FatalExceptionInterceptor())
            addExceptionInterceptors(SoftExceptionInterceptor())
            addExceptionInterceptors(DevSupportExceptionInterceptor())
        }
        val request = Request(e)
        ExceptionInterceptorChainImpl(exceptionInterceptorsList, 0, request).proceed(request)
    }
}
