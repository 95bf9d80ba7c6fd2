/*
 * Converts a React Native map for Java callers; the result's non-null value type is why JS null
 * entries are skipped rather than copied.
 */
package com.didi.sdk.foundation.drn.util

import com.facebook.react.bridge.ReadableMap

/** A JS map as a Java map (nested maps and arrays as maps and lists; JS nulls left out). */
object ReadableMapUtils {
    @JvmStatic
    fun toHashMap(map: ReadableMap): HashMap<String, Any> {
        val result = HashMap<String, Any>()
        map.toHashMap().forEach { (key, value) -> if (value != null) result[key] = value }
        return result
    }
}
