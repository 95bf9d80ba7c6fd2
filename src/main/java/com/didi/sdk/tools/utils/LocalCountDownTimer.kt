/*
 * Counts down on the main thread with one Runnable that posts itself again after each run: start
 * fixes an end time on the elapsedRealtime clock and posts it, each run reports the time left, and
 * cancel sets a flag that the run checks first and removes the pending runs.
 */
package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * 主线程倒计时：start 后每 [countDownInterval] 毫秒回调一次 onTick，到 [millisInFuture] 毫秒时回调
 * onFinish；cancel 停止。可以在 onFinish 里再次 start 重新计时。
 */
abstract class LocalCountDownTimer(
    private val millisInFuture: Long,
    private val countDownInterval: Long
) {

    private val handler = Handler(Looper.getMainLooper())

    private var stopTimeInFuture = 0L

    @Volatile
    private var cancelled = false

    private val tick = object : Runnable {
        override fun run() {
            if (cancelled) {
                return
            }
            val left = stopTimeInFuture - SystemClock.elapsedRealtime()
            if (left <= 0) {
                onFinish()
                return
            }
            onTick(left)
            // Waits no longer than the time left, so onFinish comes on time; an interval of 0 or
            // less becomes 1 ms.
            handler.postDelayed(this, minOf(left, countDownInterval.coerceAtLeast(1L)))
        }
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    @Synchronized
    fun start(): LocalCountDownTimer {
        cancelled = false
        // Removing the pending run first keeps a restart from running two chains of ticks at once.
        handler.removeCallbacks(tick)
        if (millisInFuture <= 0) {
            handler.post { if (!cancelled) onFinish() }
            return this
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture
        handler.post(tick)
        return this
    }

    @Synchronized
    fun cancel() {
        cancelled = true
        handler.removeCallbacks(tick)
    }
}
