/*
 * Passes debug lines and their tag straight to AppLogger.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppLogger

/**
 * Debug logs of the push layer.
 */
object PushLogger {
    @JvmStatic
    fun debug(tag: String, msg: String) = AppLogger.getInstance().debug(tag, msg)
}
