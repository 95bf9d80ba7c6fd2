/*
 * Runs each dispatched task on one named background thread, strictly in submission order, and
 * calls the callback's onStart and onEnd around it on that same thread.
 */
package com.didichuxing.pkg.download.core

import java.util.concurrent.Executors

/**
 * Runs package downloads one after the other on a background thread, telling the callback when
 * each starts and ends.
 */
class DownloadDispatcher(private val callback: DownloadCallback) {

    interface DownloadCallback {
        fun onStart()

        fun onEnd()
    }

    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "pkgdownload") }

    fun dispatch(task: Runnable) {
        executor.execute {
            callback.onStart()
            try {
                task.run()
            } finally {
                // In finally so onEnd still fires when the task throws, keeping every onStart
                // paired with an onEnd.
                callback.onEnd()
            }
        }
    }
}
