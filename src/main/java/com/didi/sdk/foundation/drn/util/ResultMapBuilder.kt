/*
 * Builds the uniform result map that native modules send back to JS.
 */
package com.didi.sdk.foundation.drn.util

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

/** The answer of a module call to JS: {code, msg, data}. */
object ResultMapBuilder {
    @JvmStatic
    @JvmOverloads
    fun build(code: Int, msg: String, data: WritableMap? = null): WritableMap {
        val result = Arguments.createMap()
        result.putInt("code", code)
        result.putString("msg", msg)
        // A null data becomes an empty map, so JS always finds an object under data.
        result.putMap("data", data ?: Arguments.createMap())
        return result
    }
}
