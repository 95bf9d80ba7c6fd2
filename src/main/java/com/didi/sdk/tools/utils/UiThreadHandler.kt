/*
 * Posts, delays and removes main-thread tasks through Schedulers, and resolves a polling interval
 * from an optional setting.
 */
package com.didi.sdk.tools.utils

/**
 * Tasks on the main thread (through [Schedulers]), and the polling interval rule of the repeating ones.
 */
object UiThreadHandler {

    /** The interval used when none (or none above zero) is configured. */
    const val DEFAULT_INTERVAL_MS = 10_000L

    /** The shortest interval a polling task may use. */
    const val MIN_INTERVAL_MS = 3_000L

    @JvmStatic
    fun post(task: Runnable) = Schedulers.post(task)

    /**
     * A null delay posts the task with no delay.
     */
    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long?) = Schedulers.postDelayed(task, delayMillis ?: 0L)

    @JvmStatic
    fun removeCallbacks(task: Runnable?) = Schedulers.removeCallbacks(task)

    /** The configured interval, the default when it is missing or not above zero, at least the minimum. */
    @JvmStatic
    fun resolveInterval(intervalMillis: Long?): Long {
        val interval = if (intervalMillis == null || intervalMillis <= 0) DEFAULT_INTERVAL_MS else intervalMillis
        // For example, null or 0 gives 10000, 1000 gives 3000, and 15000 stays 15000.
        return interval.coerceAtLeast(MIN_INTERVAL_MS)
    }
}
