/*
 * Routes all download module logging to android.util.Log under one tag, through thin wrapper
 * objects that forward to the single shared logger.
 */
package com.didi.drn.download.pkg.utils

import android.util.Log
import com.didi.drn.download.pkg.TAG

/**
 * The log of the bundle download module, tag "DRN-Bundle-Download". The files of the module call it
 * under several names (DownloadLog.logger, DownloadLogger, Logger, LogUtil, LogUtils); all write to
 * the same place.
 */
object DownloadLog {

    val logger = BundleDownloadLogger()

    /**
     * The internal constructor stops code outside the module from making its own logger, so
     * everyone shares logger.
     */
    class BundleDownloadLogger internal constructor() {
        fun log(msg: String) {
            Log.i(TAG, msg)
        }

        fun debug(msg: String) {
            Log.d(TAG, msg)
        }

        fun error(msg: String) {
            Log.e(TAG, msg)
        }
    }
}

/**
 * DownloadLogger.log, Logger.info and LogUtil.i write at info level, LogUtils.d writes at debug,
 * and the e and error methods write at error level.
 */
object DownloadLogger {
    fun log(msg: String) = DownloadLog.logger.log(msg)
}

object Logger {
    fun info(msg: String) = DownloadLog.logger.log(msg)

    fun error(msg: String) = DownloadLog.logger.error(msg)
}

object LogUtil {
    fun i(msg: String) = DownloadLog.logger.log(msg)

    fun e(msg: String) = DownloadLog.logger.error(msg)
}

object LogUtils {
    fun d(msg: String) = DownloadLog.logger.debug(msg)

    fun e(msg: String) = DownloadLog.logger.error(msg)
}
