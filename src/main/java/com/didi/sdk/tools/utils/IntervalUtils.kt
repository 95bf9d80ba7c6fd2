/*
 * Clamps the repeat interval of a periodic task into a fixed range with coerceIn.
 */
package com.didi.sdk.tools.utils

/**
 * Keeps a repeat interval (in milliseconds) of a periodic task within sane bounds: at least
 * [MIN_INTERVAL_MS] (one minute), at most [MAX_INTERVAL_MS] (one day); a non-positive interval
 * becomes the minimum.
 */
object IntervalUtils {

    const val MIN_INTERVAL_MS = 60 * 1000L
    const val MAX_INTERVAL_MS = 24 * 60 * 60 * 1000L

    /**
     * For example, 0 or -5 gives 60000, 90000 stays 90000, and 100000000 gives 86400000.
     */
    @JvmStatic
    fun normalize(intervalMs: Long): Long = intervalMs.coerceIn(MIN_INTERVAL_MS, MAX_INTERVAL_MS)
}
