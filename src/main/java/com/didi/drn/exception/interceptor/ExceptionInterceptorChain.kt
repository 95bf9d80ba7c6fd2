/*
 * Chain type given to exception interceptors, carrying an ExceptionRequest and yielding Boolean
 * responses.
 */
package com.didi.drn.exception.interceptor

import com.didi.drn.util.interceptor.Interceptor

interface ExceptionInterceptorChain : Interceptor.Chain<Boolean, ExceptionRequest> {
}
