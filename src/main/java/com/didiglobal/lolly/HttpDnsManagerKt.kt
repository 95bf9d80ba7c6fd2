/*
 * Runs submitted work one task at a time on a shared background thread created on first use, and
 * turns any failure into degraded mode, a log entry and a tracking event.
 */
package com.didiglobal.lolly

import com.didichuxing.omega.sdk.Omega
import logging.LogHolder
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

const val TAG = "manager"

/**
 * The synchronized lazy builds a single-thread executor once and reuses it, so tasks submitted
 * here never overlap.
 */
private val dnsExecutor = lazy {
    Executors.newSingleThreadExecutor()
}

fun getDnsExecutor(): ExecutorService {
    return dnsExecutor.value
}

fun execute(block: () -> Unit) {
    getDnsExecutor().submit(Runnable {
        try {
            block.invoke()
        } catch (t: Throwable) {
            // Degradation is set before logging, so it still holds if reporting throws, since the
            // inner catch drops such errors.
            HttpDnsManager.setDegraded(true)
            try {
                LogHolder.logger.e(TAG, "thread error", t)

                val params = HashMap<String, Any?>()
                params["thread_error"] = t.message
                params["after_init"] = System.currentTimeMillis() - HttpDnsManager.getInitTime()

                Omega.trackEvent("tech_lolly_dns_thread_error", params)
            } catch (t: Throwable) {

            }
        }
    })
}
