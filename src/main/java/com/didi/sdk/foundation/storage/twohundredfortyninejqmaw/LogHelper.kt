/*
 * Sends debug and error messages to AppLogger when systemLog is false; otherwise writes them to
 * Logcat only while KVStorageFactory.config.isDebugEnabled is on, and drops them when it is off.
 */
package com.didi.sdk.foundation.storage.twohundredfortyninejqmaw

import android.util.Log
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.storage.core.factory.KVStorageFactory

/**
 * description:日志类，systemLog 为 false 时交给 AppLogger，否则在开关打开时输出到 Logcat
 */
object LogHelper {
    fun d(tag: String, msg: String, systemLog: Boolean) {
        if (!systemLog) {
            // Debug joins tag and message with a space into one string.
            AppLogger.getInstance().debug("$tag $msg")
        } else {
            if (KVStorageFactory.config.isDebugEnabled) {
                Log.d(tag, msg)
            }
        }
    }

    fun e(tag: String, msg: String, throwable: Throwable?, systemLog: Boolean) {
        if (!systemLog) {
            AppLogger.getInstance().error(tag, msg, throwable)
        } else {
            if (KVStorageFactory.config.isDebugEnabled) {
                Log.e(tag, msg, throwable)
            }
        }
    }
}
