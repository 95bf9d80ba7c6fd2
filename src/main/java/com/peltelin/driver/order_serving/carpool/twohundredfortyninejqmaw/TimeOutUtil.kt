/*
 * A one-shot 30-second watchdog for a network request. startTimer stores the callback and posts a
 * runnable on the main looper, and stopTimer removes that runnable. If the delay passes first, the
 * runnable sends timeout error 9000 to the stored callback and sets longTimeOut.
 */
package com.peltelin.driver.order_serving.carpool.twohundredfortyninejqmaw

import android.os.Handler
import android.os.Looper
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.R
import com.peltelin.driver.app.HHDriverApplication

class TimeOutUtil {
    private val mHandler = Handler(Looper.getMainLooper())
    private var mCallback: NetRequestCallback<*>? = null
    /**
     * Reset to false by each startTimer and set to true only after the timeout error has been
     * delivered.
     */
    var longTimeOut = false
        private set

    fun startTimer(callback: NetRequestCallback<*>) {
        longTimeOut = false
        mCallback = callback
        mHandler.postDelayed(mAction, TIMEOUT_DELAY)
        AppLogger.getInstance().info("TimeOutUtil startTimer() --- mLongTimeOut = $longTimeOut")
    }

    fun stopTimer() {
        mHandler.removeCallbacks(mAction)
        AppLogger.getInstance().info("TimeOutUtil stopTimer() --- ")
    }

    // Reports a timeout error to the callback once the delay has elapsed.
    private val mAction = Runnable {
        // The error is built from code 9000 and the localized network-timeout string, and it is
        // passed with a null first argument.
        val response = BaseNetResponse(TIMEOUT_ERROR_CODE, HHDriverApplication.getInstance().resources.getString(R.string.driver_sdk_network_timeout_error))
        mCallback?.onReceiveError(null, response)
        longTimeOut = true
        AppLogger.getInstance().info("TimeOutUtil RUN --- time out error mLongTimeOut = $longTimeOut")
    }

    companion object {
        /**
         * 1000 ms × 30 = 30,000 ms, so the error fires 30 seconds after startTimer unless
         * stopTimer runs first.
         */
        const val TIMEOUT_DELAY = (1000 * 30).toLong()
        const val TIMEOUT_ERROR_CODE = 9000
    }
}
