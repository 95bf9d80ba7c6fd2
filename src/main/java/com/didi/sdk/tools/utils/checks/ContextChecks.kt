/*
 * Decides whether an announcement may play: the call check reads the audio mode, and the
 * permission check reuses the foreground test.
 */
package com.didi.sdk.tools.utils.checks

import android.content.Context
import android.media.AudioManager
import com.didi.sdk.tools.utils.AppStateUtils

/**
 * 播报前的场景检查。
 */
object ContextChecks {

    /**
     * 是否处于通话中（电话或网络通话）：此时不应播报任何内容。无 context 时按否处理。
     */
    @JvmStatic
    fun isEmergencyContext(context: Context?): Boolean {
        // A null context, or a service that is not an AudioManager, counts as not in a call.
        val am = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return false
        val mode = am.mode
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION
    }

    /**
     * 非空闲场景下是否仍允许播报：本进程在前台时允许。无 context 时不允许。
     */
    @JvmStatic
    fun isAllowed(context: Context?): Boolean =
        context != null && AppStateUtils.ForegroundChecker.isAppForeground(context)
}
