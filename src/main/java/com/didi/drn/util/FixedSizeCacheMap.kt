/*
 * An LRU cache built on LinkedHashMap's access order.
 */
package com.didi.drn.util

/** A map of at most maxSize entries; adding past that drops the least recently used. */
open class FixedSizeCacheMap<K, V>(private val maxSize: Int) : LinkedHashMap<K, V>(16, 0.75f, true) {
    /**
     * With maxSize 2: put a, put b, get a, put c drops b.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
}
