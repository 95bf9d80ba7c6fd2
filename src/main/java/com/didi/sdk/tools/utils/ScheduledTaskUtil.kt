/*
 * Schedules one-off and fixed-rate tasks on a single daemon thread created on first use, so the
 * tasks run one at a time and a slow task delays the others.
 */
package com.didi.sdk.tools.utils

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Repeating background tasks on one shared scheduler thread.
 */
object ScheduledTaskUtil {

    /**
     * Per ScheduledExecutorService, a periodic task that throws is not run again.
     */
    private val scheduler: ScheduledExecutorService by lazy {
        // A daemon thread does not keep the JVM alive.
        Executors.newSingleThreadScheduledExecutor { runnable ->
            Thread(runnable, "ScheduledTaskUtil").apply { isDaemon = true }
        }
    }

    /** Runs the task after initialDelay ms and then every period ms until the future is cancelled. */
    @JvmStatic
    fun scheduleAtFixedRate(task: Runnable, initialDelayMillis: Long, periodMillis: Long): ScheduledFuture<*> =
        scheduler.scheduleAtFixedRate(task, initialDelayMillis, periodMillis, TimeUnit.MILLISECONDS)

    /** Runs the task once after delay ms. */
    @JvmStatic
    fun schedule(task: Runnable, delayMillis: Long): ScheduledFuture<*> =
        scheduler.schedule(task, delayMillis, TimeUnit.MILLISECONDS)
}
