/*
 * Runs container tasks on one shared pool of two daemon threads named "fusion-resource", so
 * pending work never keeps the process alive.
 */
package com.didi.onehybrid.resource.executor

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** Background threads of the web container, for delayed work such as the white-screen check. */
object ResourceExecutor {

    private val scheduler = Executors.newScheduledThreadPool(2) { runnable ->
        Thread(runnable, "fusion-resource").apply { isDaemon = true }
    }

    @JvmStatic
    fun schedule(task: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*> {
        // A throwing task is printed and swallowed, so its future completes normally.
        return scheduler.schedule({
            try {
                task.run()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }, delay, unit)
    }

    @JvmStatic
    fun execute(task: Runnable) {
        // Runs as soon as a pool thread is free; unlike schedule, the task is not wrapped in a
        // catch.
        scheduler.execute(task)
    }
}
