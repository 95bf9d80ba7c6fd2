/*
 * Forwards delayed main-thread posts and their removal to Schedulers; removal needs the same
 * Runnable instance that was posted.
 */
package com.didi.sdk.tools.utils

/**
 * 主线程 Handler 投递，转给 [Schedulers]。
 */
object HandlerUtils {

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) = Schedulers.postDelayed(task, delayMillis)

    @JvmStatic
    fun removeCallbacks(task: Runnable?) = Schedulers.removeCallbacks(task)
}
