/*
 * Runs a task on the shared background pool of Schedulers.
 */
package com.didi.sdk.tools.utils

/**
 * 后台任务执行器，转给 [Schedulers]。
 */
object TaskRunner {

    @JvmStatic
    fun execute(task: Runnable) = Schedulers.execute(task)
}
