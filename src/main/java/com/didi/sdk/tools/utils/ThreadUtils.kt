/*
 * Forwards background execution and main-thread posting, delayed posting, removal and run-or-post
 * to Schedulers; post and postRunnable behave the same.
 */
package com.didi.sdk.tools.utils

/**
 * 线程工具，转给 [Schedulers]。
 */
object ThreadUtils {

    @JvmStatic
    fun execute(task: Runnable) = Schedulers.execute(task)

    @JvmStatic
    fun post(task: Runnable) = Schedulers.post(task)

    @JvmStatic
    fun postRunnable(task: Runnable) = Schedulers.post(task)

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) = Schedulers.postDelayed(task, delayMillis)

    @JvmStatic
    fun removeCallbacks(task: Runnable?) = Schedulers.removeCallbacks(task)

    /**
     * Runs the task inline when already on the main thread.
     */
    @JvmStatic
    fun runOnMainThread(task: Runnable) = Schedulers.runOnMainThread(task)
}
