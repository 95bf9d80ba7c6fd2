// Stands in for the maker's IM SDK helper (com.didi.beatles.im.access.notify.NotificationUtils): whether the app's notifications are on, from Android.
package com.didi.beatles.im.access.notify

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationUtils {
    @JvmStatic
    fun isAppNotificationEnabled(context: Context?): Boolean {
        if (context == null) return false
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
