/*
 * Reports background state as the negation of AppStateUtils.ForegroundChecker's foreground check.
 */
package com.didi.sdk.tools.utils

import android.content.Context

/**
 * 系统状态工具。
 */
object SystemUtils {

    object AppStateChecker {

        /** 本进程不在前台（无 context 时按后台算） */
        @JvmStatic
        fun isAppInBackground(context: Context?): Boolean =
            context == null || !AppStateUtils.ForegroundChecker.isAppForeground(context)
    }
}
