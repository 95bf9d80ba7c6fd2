/*
 * Handles JS errors marked fatal by moving the container to its error state and handing the chain
 * to the error view step.
 */
package com.didi.drn.exception.interceptor

import com.didi.drn.api.core.DRNContainer
import com.didi.drn.util.Logger2
import com.didi.drn.util.interceptor.Interceptor
import com.didi.drn.util.interceptor.Response

/**
 * A fatal JS error puts its container in the error state and shows the error view
 * (ErrorViewExceptionInterceptor); the error goes on down the chain either way.
 */
class FatalExceptionInterceptor : ExceptionInterceptor {
    private val errorView = ErrorViewExceptionInterceptor()

    override fun intercept(chain: Interceptor.Chain<Boolean, ExceptionRequest>): Response<Boolean> {
        val request = chain.request()
        // A missing errorJson or a missing isFatal key counts as not fatal.
        if (request.data.errorJson?.optBoolean("isFatal", false) == true) {
            Logger2.logTagged("FatalExceptionInter", "fatal js error: ${request.data.exception.message}")
            // The state is set before the error view runs; with no container, only the view step
            // happens.
            request.data.container?.setContainerState(DRNContainer.RN_CONTAINER_STATE_ERROR)
            // The response is whatever ErrorViewExceptionInterceptor returns for the same chain.
            return errorView.intercept(chain)
        }
        return chain.proceed(request)
    }
}
