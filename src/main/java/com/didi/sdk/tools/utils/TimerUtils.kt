/*
 * Chooses polling delays and posts or removes main-thread tasks through Schedulers; for example,
 * nextDelay(0) gives 5000 and nextDelay(8000) gives 8000.
 */
package com.didi.sdk.tools.utils

/**
 * Timed tasks on the main thread for the polling screens, through [Schedulers].
 */
object TimerUtils {

    /** The polling interval used when the server gives none (ms). */
    const val DEFAULT_DELAY_MS = 5000L

    /** The interval to wait before the next poll: the server's (ms), or the default when it gave none. */
    @JvmStatic
    fun nextDelay(delayMillis: Long): Long = if (delayMillis > 0) delayMillis else DEFAULT_DELAY_MS

    /** Runs the task on the main thread after the delay (at once when null). */
    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long?) {
        // A null delay becomes 0, which queues the task behind pending main-thread messages rather
        // than running it inline.
        Schedulers.postDelayed(task, delayMillis ?: 0L)
    }

    @JvmStatic
    fun removeCallbacks(task: Runnable?) {
        Schedulers.removeCallbacks(task)
    }
}
