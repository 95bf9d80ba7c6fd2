/*
 * Immutable wrapper for the value an interceptor chain returns.
 */
package com.didi.drn.util.interceptor

/** What comes back up an interceptor chain. */
class Response<T>(val value: T) {
    override fun toString() = "Response(value=$value)"
}
