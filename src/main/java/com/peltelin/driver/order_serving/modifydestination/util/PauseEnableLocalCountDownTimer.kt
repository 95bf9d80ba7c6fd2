/*
 * While stopped, the time left is kept in millisLeft; while running, a deadline is kept in stopAt,
 * measured on elapsedRealtime so wall-clock changes do not shift it. start and resume turn
 * millisLeft into a new deadline and post the tick runnable, and pause turns the deadline back
 * into millisLeft. cancel and reaching zero both set finished, after which start does nothing.
 * Ticks run on the main looper.
 */
package com.peltelin.driver.order_serving.modifydestination.util

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * A countdown of [seconds] seconds on the main thread that can be paused and resumed. Each second
 * (and once at the start) the callback gets the milliseconds left; when the time is up it gets 0
 * once and the countdown ends. While paused no tick is sent and the time left stays as it was.
 */
class PauseEnableLocalCountDownTimer(seconds: Int, private val callback: OnTimeTickCallback?) {

    interface OnTimeTickCallback {
        fun onTimeTick(millisUntilFinished: Long)
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Negative seconds count as 0, so the first tick sends 0 at once and finishes.
     */
    private var millisLeft: Long = seconds.coerceAtLeast(0) * 1000L

    /** elapsedRealtime at which the count reaches 0 while running. */
    private var stopAt = 0L

    private var running = false

    private var finished = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running) {
                return
            }
            val left = stopAt - SystemClock.elapsedRealtime()
            if (left <= 0) {
                running = false
                finished = true
                millisLeft = 0
                callback?.onTimeTick(0)
                return
            }
            millisLeft = left
            callback?.onTimeTick(left)
            // Next tick at the next whole second left, so the shown seconds step evenly.
            val delay = left % 1000L
            // With 4300 ms left, the next tick comes after 300 ms, at 4000; with exactly 4000 ms
            // left, it waits a full 1000.
            handler.postDelayed(this, if (delay == 0L) 1000L else delay)
        }
    }

    @Synchronized
    fun start() {
        if (finished) {
            return
        }
        running = true
        stopAt = SystemClock.elapsedRealtime() + millisLeft
        // Removes any pending tick first, so a restart never leaves two ticks queued.
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    @Synchronized
    fun pause() {
        if (!running) {
            return
        }
        running = false
        handler.removeCallbacks(tick)
        // Clamped at 0 when the deadline passed before a tick could run.
        millisLeft = (stopAt - SystemClock.elapsedRealtime()).coerceAtLeast(0)
    }

    @Synchronized
    fun resume() {
        if (running || finished) {
            return
        }
        start()
    }

    @Synchronized
    fun cancel() {
        // No final tick is sent; the callback simply stops hearing from the timer.
        running = false
        finished = true
        handler.removeCallbacks(tick)
    }

    fun isRunning(): Boolean = running

    fun getMillisLeft(): Long = millisLeft
}
