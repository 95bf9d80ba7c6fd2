/*
 * Runs a one-shot countdown that calls onFinish once mMillisInFuture milliseconds of
 * elapsedRealtime have passed after start. start records the end time and posts a message to
 * mHandler, which either finishes or reposts itself delayed by the remaining time; cancel sets a
 * flag and drops queued messages. All three paths lock on the timer instance.
 */
package com.didi.drn.util

import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.util.Log

abstract class DRNCountDownTimer(private val mMillisInFuture:Long) {

    //结束时刻（基于elapsedRealtime），单位毫秒
    private var mStopTimeInFuture: Long = 0L

    private var mCancelled: Boolean = false

    @Synchronized
    fun cancel() {
        mCancelled = true
        mHandler.removeMessages(MSG)
    }

    abstract fun onFinish()

    @Synchronized
    fun start(): DRNCountDownTimer {
        this.mCancelled = false
        if (mMillisInFuture <= 0) {
            // A non-positive duration finishes at once on the calling thread, without going
            // through mHandler.
            onFinish()
            return this
        }
        // elapsedRealtime keeps wall-clock changes from moving the end; for example, a start at
        // 10000 with 3000 ms gives 13000.
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture
        mHandler.removeMessages(MSG)
        mHandler.sendMessage(mHandler.obtainMessage(MSG))
        return this
    }

    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            synchronized(this@DRNCountDownTimer) {
                // Checked under the lock, so a message that cancel could not remove still does
                // nothing.
                if (mCancelled) {
                    return
                }
                val millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime()
                Log.d("TAG", "handleMessage() called" + msg + Thread.currentThread())
                when {
                    millisLeft <= 0 -> {
                        onFinish()
                    }
                    else -> {
                        sendMessageDelayed(obtainMessage(MSG), millisLeft)
                    }
                }
            }
        }
    }

    companion object {
        private const val MSG = 1
    }
}
