package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper

/**
 * Tasks on the main thread, and the polling interval rule of the repeating ones.
 */
object UiThreadHandler {

    /** The interval used when none (or none above zero) is configured. */
    const val DEFAULT_INTERVAL_MS = 10_000L

    /** The shortest interval a polling task may use. */
    const val MIN_INTERVAL_MS = 3_000L

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long?) {
        handler.postDelayed(task, delayMillis ?: 0L)
    }

    @JvmStatic
    fun removeCallbacks(task: Runnable?) {
        if (task != null) {
            handler.removeCallbacks(task)
        }
    }

    /** The configured interval, the default when it is missing or not above zero, at least the minimum. */
    @JvmStatic
    fun resolveInterval(intervalMillis: Long?): Long {
        val interval = if (intervalMillis == null || intervalMillis <= 0) DEFAULT_INTERVAL_MS else intervalMillis
        return interval.coerceAtLeast(MIN_INTERVAL_MS)
    }
}
