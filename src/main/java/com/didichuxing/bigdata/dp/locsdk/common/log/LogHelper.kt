/*
 * Sends the location plugins' log lines to one shared SDK logger, and also copies d calls to
 * logcat under the tag DLocation. Every entry point is @JvmStatic, so Java code can call
 * LogHelper.d(...) directly. All of them end in the nested Logger, which drops null or empty text
 * before it reaches the delegate.
 */
package com.didichuxing.bigdata.dp.locsdk.common.log

import android.util.Log
import com.didi.sdk.logging.Logger2
import com.didi.sdk.logging.LoggerFactory

/**
 * Log of the location plugins (FLP/VDR): lines go to the SDK logger "DIDI_LOC_SDK" and, at debug
 * level, to logcat.
 */
object LogHelper {
    private const val TAG = "DLocation"

    /** The logger the plugins write plain lines to. */
    @JvmField
    val logger: Logger = Logger(LoggerFactory.getLogger("DIDI_LOC_SDK", "locsdk"))

    /** This object, for callers that reach it through an instance. */
    @JvmStatic
    val instance: LogHelper
        get() = this

    @JvmStatic
    fun log(msg: String?) {
        logger.log(msg)
    }

    @JvmStatic
    fun d(msg: String?) {
        // A null message shows in logcat as the text "null", while the SDK logger below skips it.
        Log.d(TAG, msg ?: "null")
        logger.log(msg)
    }

    @JvmStatic
    fun logError(e: Throwable?) {
        if (e == null) {
            return
        }
        // The whole stack trace goes into one error entry as text, causes included.
        logger.error(Log.getStackTraceString(e))
    }

    @JvmStatic
    fun logError(msg: String?) {
        logger.error(msg)
    }

    @JvmStatic
    fun logException(e: Throwable?) {
        logError(e)
    }

    class Logger(private val delegate: Logger2) {
        fun log(msg: String?) {
            if (msg.isNullOrEmpty()) {
                return
            }
            delegate.info("%s", msg)
        }

        fun error(msg: String?) {
            if (msg.isNullOrEmpty()) {
                return
            }
            delegate.error("%s", msg)
        }
    }
}
