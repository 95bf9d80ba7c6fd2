/*
 * Keeps a count of tasks submitted but not yet ended and passes each task on to its own
 * dispatcher; isIdle is true only when every submit has been matched by an onEnd call.
 */
package com.didichuxing.pkg.download.core

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the package downloads handed to the dispatcher; onEnd marks one finished.
 */
class DownloadHandler {
    private val running = AtomicInteger()

    val dispatcher = DownloadDispatcher(DownloadHandlerFactory.DownloadHandlerCallback())

    fun submit(task: Runnable) {
        // Counted before dispatch so isIdle is already false by the time the task starts running.
        running.incrementAndGet()
        dispatcher.dispatch(task)
    }

    fun onEnd() {
        running.decrementAndGet()
    }

    fun isIdle(): Boolean = running.get() == 0
}
