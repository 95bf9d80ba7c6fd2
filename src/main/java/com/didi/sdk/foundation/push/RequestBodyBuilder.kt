/*
 * Copies each non-null entry into a new map and keeps the input order; for example, {a=1, b=null}
 * gives {a=1}.
 */
package com.didi.sdk.foundation.push

/**
 * Request parameters of the push layer's HTTP calls: the given ones without null values.
 */
object RequestBodyBuilder {
    @JvmStatic
    fun build(params: Map<String, Any?>): Map<String, Any> {
        val body = LinkedHashMap<String, Any>()
        for ((k, v) in params) {
            if (v != null) {
                body[k] = v
            }
        }
        return body
    }
}
