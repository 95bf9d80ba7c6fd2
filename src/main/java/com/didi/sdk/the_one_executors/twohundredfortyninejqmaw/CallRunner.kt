/*
 * Wraps either a Kotlin lambda or a Callable so that both can be run through call(), which returns
 * the result, or null.
 */
package com.didi.sdk.the_one_executors.twohundredfortyninejqmaw

import com.didi.sdk.the_one_executors.reflect.ExecutorLog
import java.util.concurrent.Callable

class CallRunner<T> {
    private val task: Callable<T>?
    private val job: (() -> T)?

    constructor(job: () -> T) {
        this.job = job
        task = null
    }

    constructor(job: Callable<T>) {
        task = job
        this.job = null
    }

    /**
     * Each constructor sets exactly one field, so only a mismatched state reaches the logging
     * branch. Exceptions from the wrapped code propagate.
     */
    fun call(): T? = when {
        task == null && job != null -> job.invoke()
        task != null && job == null -> task.call()
        else -> {
            ExecutorLog.error("you must set job or task on Call.")
            null
        }
    }
}
