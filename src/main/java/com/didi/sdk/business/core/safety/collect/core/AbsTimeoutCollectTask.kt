/*
 * Base for time-limited collections. Subclasses supply stopCollect and onTimeout.
 */
package com.didi.sdk.business.core.safety.collect.core

import com.didi.sdk.tools.utils.ThreadUtils

/**
 * A collection that must finish within timeoutMs: startCollect arms the timeout on the main thread,
 * onTimeout runs when it fires first, removeTimeout disarms it.
 */
abstract class AbsTimeoutCollectTask(private val timeoutMs: Long) {

    private val timeoutTask = Runnable { onTimeout() }

    open fun startCollect() {
        // Clearing first means a second start rearms the timer from now instead of leaving an
        // earlier one to fire. removeCallbacks matches by the same Runnable instance.
        removeTimeout()
        ThreadUtils.postDelayed(timeoutTask, timeoutMs)
    }

    abstract fun stopCollect()

    abstract fun onTimeout()

    fun removeTimeout() {
        ThreadUtils.removeCallbacks(timeoutTask)
    }
}
