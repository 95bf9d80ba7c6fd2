/*
 * Sets the interceptor type for exception handling, with ExceptionRequest in and Boolean out.
 */
package com.didi.drn.exception.interceptor

import com.didi.drn.util.interceptor.Interceptor

interface ExceptionInterceptor : Interceptor<Boolean, ExceptionRequest> {
}
