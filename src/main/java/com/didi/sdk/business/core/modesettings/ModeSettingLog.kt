/*
 * Forwards each message to AppLogger at info level under a fixed prefix tag; JvmStatic lets Java
 * call it as a static method.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.AppLogger

/**
 * Log of the mode settings module, under one tag.
 */
object ModeSettingLog {

    private const val TAG = "ModeSetting -> "

    @JvmStatic
    fun log(msg: String) {
        AppLogger.getInstance().info(TAG, msg)
    }
}
