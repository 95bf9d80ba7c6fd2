/*
 * Each method forwards to BatchProcessor on the caller's thread. @JvmOverloads lets Java call
 * startPollingBatchFetch() with no argument, and the delay is then 0.
 */
package com.draberio.bundle.manager.core

/** Starts and stops the bundle manager's batch polling (BatchProcessor). */
object BundlePollingManager {

    @JvmStatic
    @JvmOverloads
    fun startPollingBatchFetch(delay: Long = 0) {
        BatchProcessor.startPollingBatchFetch(delay)
    }

    @JvmStatic
    fun backToForeground() {
        BatchProcessor.backToForeground()
    }

    @JvmStatic
    fun stopPolling() {
        BatchProcessor.stopPolling()
    }
}
