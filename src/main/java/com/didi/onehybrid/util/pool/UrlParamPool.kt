/*
 * Holds one process-wide cache and hands it out directly, so callers read and fill it themselves.
 */
package com.didi.onehybrid.util.pool

import java.util.Collections

/**
 * Parsed query parameters by full url, so a url's query is parsed once; the least recently used
 * entries go beyond [MAX_ENTRIES].
 */
object UrlParamPool {

    private const val MAX_ENTRIES = 100

    /**
     * Access order (the true flag) makes every get count as a use; once a put brings the map to
     * 101 entries, removeEldestEntry drops the least recently used one.
     */
    private val paramCache: MutableMap<String, Map<String, String>> = Collections.synchronizedMap(
        object : LinkedHashMap<String, Map<String, String>>(16, 0.75f, true) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Map<String, String>>?): Boolean {
                return size > MAX_ENTRIES
            }
        })

    /**
     * As with any Collections.synchronizedMap, iterating the returned map needs a synchronized
     * block on it.
     */
    @JvmStatic
    fun getParamCache(): MutableMap<String, Map<String, String>> = paramCache
}
