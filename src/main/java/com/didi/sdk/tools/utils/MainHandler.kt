/*
 * Forwards posting, delayed posting and removal of main-thread tasks to Schedulers, which runs
 * them all on one main-looper Handler.
 */
package com.didi.sdk.tools.utils

/**
 * 主线程 Handler：投递、延迟投递和取消（见 [Schedulers]）。
 */
object MainHandler {

    @JvmStatic
    fun post(task: Runnable) = Schedulers.post(task)

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) = Schedulers.postDelayed(task, delayMillis)

    @JvmStatic
    fun removeCallbacks(task: Runnable?) = Schedulers.removeCallbacks(task)
}
