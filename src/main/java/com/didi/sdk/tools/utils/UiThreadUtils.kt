/*
 * Posts main-thread tasks after a delay through Schedulers; postDelayed and runDelayed behave the
 * same.
 */
package com.didi.sdk.tools.utils

/**
 * 主线程延时执行，转给 [Schedulers]。
 */
object UiThreadUtils {

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) = Schedulers.postDelayed(task, delayMillis)

    @JvmStatic
    fun runDelayed(task: Runnable, delayMillis: Long) = Schedulers.postDelayed(task, delayMillis)
}
