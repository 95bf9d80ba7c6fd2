/*
 * Builds the three push connection status notifications: connecting, connected and disconnected.
 * Each method reads an optional NotificationConfigProvider from the PushConfigHolder singleton's
 * push config callback. If a configured title is present, that text is used; otherwise the bundled
 * string resource is used. Every notification goes through NotificationHelper.createNotification
 * with the same false flag.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification
import com.didi.sdk.business.api.notify.PushConfig
import com.didi.sdk.business.api.push.PushConfigHolder
import com.didi.sdk.foundation.push.R
import com.didi.sdk.foundation.tools.NotificationHelper
import com.didi.sdk.tools.utils.StringUtils

/**
 * 默认的通知提供者，优先使用配置的文案
 */
open class DefaultPushNotificationProvider : PushNotificationProvider {

    override fun createForPushConnecting(): Notification? {
        // 如果没有配置，则使用默认的字符串资源
        val findNotificationConfigProvider = getNotificationConfigProvider()
        // A missing provider makes the chained title null. The else branch dereferences the
        // provider with !!, so it is reached only when isEmpty returns false for that title. The
        // same pattern repeats in the two methods below.
        val title = if (StringUtils.isEmpty(findNotificationConfigProvider?.pushConnectingTitle)) {
            NotificationHelper.createNotification(R.string.push_notification_connecting_content, false)
        } else {
            NotificationHelper.createNotification(findNotificationConfigProvider!!.pushConnectingTitle, false)
        }
        return title
    }

    override fun createForPushConnected(): Notification? {
        // 如果没有配置，则使用默认的字符串资源
        val findNotificationConfigProvider = getNotificationConfigProvider()
        val title = if (StringUtils.isEmpty(findNotificationConfigProvider?.pushConnectedTitle)) {
            NotificationHelper.createNotification(R.string.push_notification_connected_content, false)
        } else {
            NotificationHelper.createNotification(findNotificationConfigProvider!!.pushConnectedTitle, false)
        }
        return title

    }

    override fun createForPushDisconnected(): Notification? {
        // 如果没有配置，则使用默认的字符串资源
        val findNotificationConfigProvider = getNotificationConfigProvider()
        val title = if (StringUtils.isEmpty(findNotificationConfigProvider?.pushDisconnectedTitle)) {
            NotificationHelper.createNotification(R.string.push_notification_offline_content, false)
        } else {
            NotificationHelper.createNotification(findNotificationConfigProvider!!.pushDisconnectedTitle, false)
        }
        return title
    }

    /**
     * Returns null if the config, its callback or the provider is missing at any step. The lookup
     * runs again on every create call, so a config registered later applies to the next
     * notification.
     */
    private fun getNotificationConfigProvider(): PushConfig.NotificationConfigProvider? {
        val int = PushConfigHolder.getInstance().pushConfig
        val callback = int?.callback
        return callback?.notificationConfigProvider

    }

}
