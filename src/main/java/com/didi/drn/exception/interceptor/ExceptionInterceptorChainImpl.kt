/*
 * Runs the exception interceptors in list order. Each proceed call builds the chain for the next
 * index and hands it to the current interceptor, which continues by calling proceed on it. Once
 * past the last interceptor, the result is false.
 */
package com.didi.drn.exception.interceptor

import com.didi.drn.util.Logger2
import com.didi.drn.util.interceptor.Request
import com.didi.drn.util.interceptor.Response

class ExceptionInterceptorChainImpl(
    private val interceptors: List<ExceptionInterceptor>,
    private val index: Int,
    private val request: Request<ExceptionRequest>
) : ExceptionInterceptorChain {

    private val logTag: String = "ExceptionInterceptorCha"
    override fun request(): Request<ExceptionRequest> {
        return request
    }

    override fun proceed(request: Request<ExceptionRequest>): Response<Boolean> {
        if (index >= interceptors.size) {
            return Response(false)
        }
        // Later interceptors see the request passed in here, not the stored one, so an interceptor
        // can substitute the request.
        val next = ExceptionInterceptorChainImpl(interceptors, index+1, request)
        val interceptor = interceptors[index]
        Logger2.logTagged(logTag, "Chain--- ${interceptor.javaClass.name} proceed start ...")
        val response = interceptor.intercept(next)
        Logger2.logTagged(logTag, "Chain--- ${interceptor.javaClass.name} proceed end ,response is null $response ...")
        return response
    }
}
