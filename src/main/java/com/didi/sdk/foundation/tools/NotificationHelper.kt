/*
 * Both createNotification overloads end in the text form, which makes sure the channel exists and
 * then builds a notification titled with the app label. Without an application context they return
 * null, and cancel does nothing.
 */
package com.didi.sdk.foundation.tools

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import com.didi.sdk.business.api.AppContextHolder

/**
 * Builds and cancels the app's ongoing notifications (channel "driver_service").
 */
object NotificationHelper {
    private const val CHANNEL_ID = "driver_service"

    private fun context(): Context? = AppContextHolder.getInstance().appContext

    @JvmStatic
    fun createNotification(@StringRes textRes: Int, autoCancel: Boolean): Notification? {
        val ctx = context() ?: return null
        // Resolves the resource first; an unknown id throws Resources.NotFoundException.
        return createNotification(ctx.getString(textRes), autoCancel)
    }

    @JvmStatic
    fun createNotification(text: String?, autoCancel: Boolean): Notification? {
        val ctx = context() ?: return null
        ensureChannel(ctx)
        val appInfo = ctx.applicationInfo
        return NotificationCompat.Builder(ctx, CHANNEL_ID)
            .setSmallIcon(if (appInfo.icon != 0) appInfo.icon else android.R.drawable.stat_notify_sync)
            .setContentTitle(ctx.packageManager.getApplicationLabel(appInfo))
            .setContentText(text)
            .setOngoing(!autoCancel)
            .setAutoCancel(autoCancel)
            .build()
    }

    @JvmStatic
    fun cancel(id: Int) {
        val ctx = context() ?: return
        (ctx.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(id)
    }

    private fun ensureChannel(ctx: Context) {
        // Channels exist only from API 26. The channel is created on first use and then reused, at
        // low importance, which shows without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
            if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, ctx.packageManager.getApplicationLabel(ctx.applicationInfo),
                        NotificationManager.IMPORTANCE_LOW))
            }
        }
    }
}
