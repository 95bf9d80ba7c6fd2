/*
 * Tests whether the calling process is in the foreground, using the system's list of running
 * processes.
 */
package com.didi.sdk.tools.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process

/**
 * 应用前后台状态。
 */
object AppStateUtils {

    object ForegroundChecker {

        /** 本进程是否处于前台 */
        @JvmStatic
        fun isAppForeground(context: Context): Boolean {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
            val processes = am.runningAppProcesses ?: return false
            // Only this pid with exactly IMPORTANCE_FOREGROUND counts; visible or service
            // importance reads as background.
            return processes.any {
                it.pid == Process.myPid() && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
        }
    }
}
