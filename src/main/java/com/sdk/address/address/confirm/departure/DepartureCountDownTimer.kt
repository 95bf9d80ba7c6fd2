/*
 * Runs a single five-second countdown and reports its start, cancellation and finish to an
 * optional listener. Ticks are ignored: only onFinish is forwarded. The flag makes repeat start
 * calls no-ops once the first has run.
 */
package com.sdk.address.address.confirm.departure

import android.os.CountDownTimer

class DepartureCountDownTimer {
    private var isCountDownTimerStart = false

    var mCountDownTimerListener: CountDownTimerListener? = null

    companion object {
        /**
         * 5000 ms in total; with the 1000 ms interval that is five one-second ticks.
         */
        const val TIME_TOTAL = 1000L * 5L

        const val TIME_INTERVAL = 1000L
    }


    private var mCountDownTimer: CountDownTimer? = object : CountDownTimer(TIME_TOTAL, TIME_INTERVAL) {
        override fun onTick(millisUntilFinished: Long) {


        }

        override fun onFinish() {
            mCountDownTimerListener?.onFinish()
        }

    }

    fun start(resetButtonText: String) {
        if (!isCountDownTimerStart) {
            isCountDownTimerStart = true
            // The listener gets the button text before the timer begins counting.
            mCountDownTimerListener?.onStart(resetButtonText)
            mCountDownTimer?.start()
        }
    }

    fun stop() {
        // The listener is notified even if start was never called.
        mCountDownTimerListener?.onStop()
        mCountDownTimer?.cancel()
    }
}
