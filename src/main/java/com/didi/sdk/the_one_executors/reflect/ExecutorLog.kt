/*
 * Sends executor messages to Logcat under the shared TAG, at info and error level.
 */
package com.didi.sdk.the_one_executors.reflect

import android.util.Log
import com.didi.sdk.the_one_executors.TAG

/** Log of the shared executors. */
object ExecutorLog {
    @JvmStatic
    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun error(msg: String) {
        Log.e(TAG, msg)
    }
}
