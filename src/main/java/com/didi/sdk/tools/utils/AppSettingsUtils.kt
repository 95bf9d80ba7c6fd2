/*
 * Opens this app's page in the system settings.
 */
package com.didi.sdk.tools.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * 打开本应用的系统设置详情页。
 */
object AppSettingsUtils {

    /** 打开设置页后调用 [afterOpen]（如提示用户去开启权限） */
    @JvmStatic
    fun openAppSettings(context: Context, afterOpen: () -> Unit) {
        // NEW_TASK lets a context that is not an activity start the page.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // When the details page cannot start, the general settings page opens instead; an
            // exception from that call propagates.
            context.startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        // afterOpen runs once either page has started.
        afterOpen()
    }
}
