/*
 * Reads the system notification switch through NotificationManagerCompat. It opens the settings
 * page from the top activity when there is one, and from the application context otherwise.
 */
package com.didi.sdk.foundation.tools

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppLogger

/**
 * Whether the app may show notifications, and the way to the system page that turns them on.
 */
class NotificationUtil {

    companion object {
        private const val TAG = "NotificationUtil"

        /** False while there is no app context. */
        @JvmStatic
        fun isNotificationEnabled(): Boolean {
            val context = AppContextProvider.getInstance().appContext ?: return false
            return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

        /**
         * Opens the app's notification settings (the app details page where the system has no
         * notification page); [onFail] runs when no page could be opened.
         */
        @JvmStatic
        fun openNotificationSettings(onFail: () -> Unit) {
            val top = AppContextProvider.getInstance().topActivity
            val context: Context? = top ?: AppContextProvider.getInstance().appContext
            if (context == null) {
                onFail()
                return
            }
            // From API 26 this opens the app's own notification page, named by package. Before
            // that it opens the app details page, addressed as a package: URI.
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            } else {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            }
            if (top == null) {
                // Starting an activity from a non-activity context needs a new task; otherwise the
                // platform throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                // An ActivityNotFoundException on a device without such a page lands here, as does
                // any other start failure.
                AppLogger.getInstance().warn(TAG, "no notification settings page", e)
                onFail()
            }
        }
    }
}
