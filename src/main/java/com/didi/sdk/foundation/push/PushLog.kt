/*
 * Sends info and warn lines to AppLogger. warn passes one string, the tag followed directly by
 * msg, so "A -> " and "x" give "A -> x".
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppLogger

/**
 * Logs of the push layer.
 */
object PushLog {
    @JvmStatic
    fun info(tag: String, msg: String) = AppLogger.getInstance().info(tag, msg)

    @JvmStatic
    fun warn(tag: String, msg: String) = AppLogger.getInstance().warn("$tag$msg")
}
