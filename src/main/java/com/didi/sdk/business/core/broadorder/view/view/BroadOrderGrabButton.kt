/*
 * Holds at most one CountDownTimer, which ticks each second and rewrites the text on each tick. A
 * new start, stopCountdown and leaving the window all cancel the running timer.
 */
package com.didi.sdk.business.core.broadorder.view.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet

/**
 * 抢单按钮：显示抢单文案，有倒计时时在文案后显示剩余秒数，倒计时结束回调 onFinish。
 */
class BroadOrderGrabButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BroadOrderButton(context, attrs, defStyleAttr) {

    private var timer: CountDownTimer? = null

    fun startCountdown(label: CharSequence, seconds: Int, onFinish: () -> Unit) {
        stopCountdown()
        text = label
        // For 0 or fewer seconds only the label shows, and onFinish is never called.
        if (seconds <= 0) {
            return
        }
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up: with 10 s, the first tick, at about 10000 ms left, shows 10s, and 1
                // ms left still shows 1s.
                text = "$label ${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                text = label
                onFinish()
            }
        }.start()
    }

    fun stopCountdown() {
        timer?.cancel()
        timer = null
    }

    override fun onDetachedFromWindow() {
        stopCountdown()
        super.onDetachedFromWindow()
    }
}
