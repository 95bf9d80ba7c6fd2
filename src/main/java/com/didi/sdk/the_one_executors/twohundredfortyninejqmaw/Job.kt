/*
 * Wraps a Kotlin lambda or a Runnable, the no-result counterpart of CallRunner, so both run
 * through run().
 */
package com.didi.sdk.the_one_executors.twohundredfortyninejqmaw

import com.didi.sdk.the_one_executors.reflect.ExecutorLog

class Job {
    private val task: Runnable?
    private val job: (() -> Unit)?

    constructor(job: () -> Unit) {
        this.job = job
        task = null
    }

    constructor(job: Runnable) {
        task = job
        this.job = null
    }

    fun run() {
        // Each constructor sets exactly one field, so the logging branch is not reached from them.
        // Exceptions thrown by the task propagate.
        if (task == null && job != null) {
            job.invoke()
        } else if (task != null && job == null) {
            task.run()
        } else {
            ExecutorLog.error("you must set job or task.")
        }
    }
}
