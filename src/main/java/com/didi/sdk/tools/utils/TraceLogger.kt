/*
 * Counts down on the main thread with one Runnable that posts itself again until the end time on
 * the elapsedRealtime clock has passed. start and cancel bump generation under the object lock,
 * and a run posts itself again only while running holds and generation is unchanged since the run
 * began.
 */
package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * 倒计时器：start 后立即回调一次 onTick，之后每隔 countDownInterval 毫秒回调一次，
 * millisInFuture 用完时回调 onFinish。回调都在主线程；cancel 之后不再回调。
 * millisInFuture 为 Long.MAX_VALUE 时不会溢出，相当于一直计时。
 */
abstract class TraceLogger(private val millisInFuture: Long, private val countDownInterval: Long) {

    private val handler = Handler(Looper.getMainLooper())

    /** 结束时刻（elapsedRealtime），毫秒 */
    private var stopTimeInFuture = 0L

    @Volatile
    private var running = false

    /** start/cancel 各加一，旧的一轮回调据此不再续排 */
    @Volatile
    private var generation = 0

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    /** 是否已 start 且尚未 cancel 或结束 */
    fun isRunning(): Boolean = running

    @Synchronized
    fun start(): TraceLogger {
        generation++
        handler.removeCallbacks(tick)
        // With no time to count, onFinish runs synchronously on the caller's thread inside start,
        // with no tick first.
        if (millisInFuture <= 0) {
            running = false
            onFinish()
            return this
        }
        val now = SystemClock.elapsedRealtime()
        // Caps the end time instead of letting the sum wrap negative: with now = 1000 and
        // Long.MAX_VALUE, the sum would wrap and finish at once.
        stopTimeInFuture = if (millisInFuture > Long.MAX_VALUE - now) Long.MAX_VALUE else now + millisInFuture
        running = true
        handler.post(tick)
        return this
    }

    @Synchronized
    fun cancel() {
        generation++
        running = false
        handler.removeCallbacks(tick)
    }

    private val tick: Runnable = object : Runnable {
        override fun run() {
            val round = generation
            if (!running) {
                return
            }
            val left = stopTimeInFuture - SystemClock.elapsedRealtime()
            if (left <= 0) {
                running = false
                onFinish()
                return
            }
            val tickStart = SystemClock.elapsedRealtime()
            onTick(left)
            // 下一次在本次开始后一个间隔触发（扣除 onTick 的耗时），且不晚于结束时刻
            var delay = if (countDownInterval > 0) countDownInterval - (SystemClock.elapsedRealtime() - tickStart) else left
            // Reached only with a positive interval: if onTick took 2500 ms with a 1000 ms
            // interval, delay -1500 becomes 500, skipping the missed ticks.
            while (delay < 0) {
                delay += countDownInterval
            }
            // minOf(delay, left) makes the last run land on the end time.
            synchronized(this@TraceLogger) {
                if (running && round == generation) {
                    handler.postDelayed(this, minOf(delay, left))
                }
            }
        }
    }
}
