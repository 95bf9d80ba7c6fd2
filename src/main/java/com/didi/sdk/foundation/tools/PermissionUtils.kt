/*
 * Checks the draw-over-other-apps permission for the reminder window, returning false without a
 * context.
 */
package com.didi.sdk.foundation.tools

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.didi.sdk.business.api.AppContextProvider

/**
 * Permission checks of the app's reminders.
 */
object PermissionUtils {

    /**
     * Whether the app may show its reminder window over other apps (the security-call reminder):
     * the "display over other apps" permission. False while there is no app context.
     */
    @JvmStatic
    fun checkPermission(): Boolean = checkPermission(AppContextProvider.getInstance().appContext)

    @JvmStatic
    fun checkPermission(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        // Below API 23 the permission is granted at install, so the result is true; from 23 on the
        // user's setting decides.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
    }
}
