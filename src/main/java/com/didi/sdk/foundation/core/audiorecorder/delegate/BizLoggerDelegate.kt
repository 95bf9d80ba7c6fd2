/*
 * Three entry points lead to two outputs. log picks info or error depending on whether a throwable
 * is given. info and error each fall back to android.util.Log when no app logger is supplied.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import android.util.Log
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * Log output of the recording service. The app's logger is fetched through the supplier on every
 * call; without one the lines go to logcat under the tag "AudioRecord".
 */
class BizLoggerDelegate(
    private val _acquireLogger: () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizLogger?
) {
    @JvmOverloads
    fun log(msg: String, throwable: Throwable? = null) {
        if (throwable == null) info(msg) else error(msg, throwable)
    }

    fun info(msg: String) {
        val logger = _acquireLogger()
        if (logger != null) logger.info(msg) else Log.i(TAG, msg)
    }

    /**
     * When called directly, even a null throwable goes down the error path.
     */
    fun error(msg: String, throwable: Throwable?) {
        val logger = _acquireLogger()
        if (logger != null) logger.error(msg, throwable) else Log.e(TAG, msg, throwable)
    }

    private companion object {
        const val TAG = "AudioRecord"
    }
}
