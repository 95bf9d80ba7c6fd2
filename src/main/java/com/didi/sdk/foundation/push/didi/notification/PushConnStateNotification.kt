/*
 * Keeps the push service in the foreground with a notification that mirrors the long-connection
 * state, and sends a matching local broadcast. show maps an int state to one of three private
 * handlers. Each handler checks DiPushCenter.isConnected first and redirects when the requested
 * state disagrees with the live connection. It then asks the lazily resolved provider for a
 * notification, posts it through realShow, and broadcasts online or offline. realShow chooses
 * plain Service foreground calls or PushConnService compat calls depending on
 * OptActionControlConfig.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification
import android.app.Service
import com.didi.sdk.business.api.ApolloServiceProvider
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.foundation.push.PushLog
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.didi.sdk.foundation.push.didi.appctx.OptActionControlConfig
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.foundation.tools.NotificationHelper
import com.didichuxing.foundation.service.ServiceManager

/**
 * 连接状态指示.
 */
class PushConnStateNotification {

    // 默认为 DefaultPushNotificationProvider. 差异可由应用层实现，然后外部注册
    private val _provider: PushNotificationProvider by lazy {
        // 优先使用通过 ServiceManager 注册的实现，没有则使用默认实现
        ServiceManager.getService(PushNotificationProvider::class.java).value ?: DefaultPushNotificationProvider()
    }

    companion object {
        /**
         * The id comes from the class object's hash, so it is the same for every call within one
         * process. startForeground and cancelAll therefore act on the same notification.
         */
        @JvmStatic
        val notificationId = PushConnStateNotification::class.java.hashCode()
        private const val TAG = "PushNotification -> "
        @JvmStatic
        fun cancelAll() {
            NotificationHelper.cancel(notificationId)
        }
    }

    /**
     * Any value other than -1 or 1 is treated as connecting. For example, show(2, s) shows
     * connecting, or shows connected if the link is already up.
     */
    fun show(state: Int, pushConnService: Service) {
        // -1: 断开, 0: 连接中, 1: 已连接
        when (state) {
            -1 -> showDisconnectedNotification(pushConnService)
            0 -> showConnectingNotification(pushConnService)
            1 -> showConnectedNotification(pushConnService)
            else -> showConnectingNotification(pushConnService)
        }
    }

    private fun showConnectedNotification(service: Service) {
        // The live state wins over the requested one: show(1) while disconnected posts the
        // connecting notification and sends the offline broadcast instead.
        if (!DiPushCenter.isConnected()) {
            showConnectingNotification(service)
            return
        }
        val notification: Notification? = _provider.createForPushConnected()
        // A null notification skips posting, but the broadcast below is still sent.
        if (notification != null) {
            // Failures from the foreground calls are caught and tracked here, so the state
            // broadcast still goes out.
            try {
                realShow(service, notification, "showConnectedNotification")
            } catch (e: Exception) {
                OmegaTracker.getInstance().trackError("PushConnStateNotification", e)
                PushLog.warn(TAG, "Failed to showConnectedNotification." + e.localizedMessage)
            }
        }
        sendPushConnectedBroadcast()
    }

    private fun showDisconnectedNotification(service: Service) {
        // A disconnected request made while the link is up is shown as connected.
        if (DiPushCenter.isConnected()) {
            showConnectedNotification(service)
            return
        }
        val notification: Notification? = _provider.createForPushDisconnected()
        if (notification != null) {
            try {
                realShow(service, notification, "showDisconnectedNotification")
            } catch (e: Exception) {
                OmegaTracker.getInstance().trackError("PushConnStateNotification", e)
                PushLog.warn(TAG, "Failed to showDisconnectedNotification." + e.localizedMessage)
            }
        }
        sendPushDisconnectedBroadcast()
    }

    private fun showConnectingNotification(service: Service) {
        if (DiPushCenter.isConnected()) {
            showConnectedNotification(service)
            return
        }
        val notification: Notification? = _provider.createForPushConnecting()
        if (notification != null) {
            try {
                realShow(service, notification, "showConnectingNotification")
            } catch (e: Exception) {
                OmegaTracker.getInstance().trackError("PushConnStateNotification", e)
                PushLog.warn(TAG, "Failed to showConnectingNotification." + e.localizedMessage)
            }
        }
        // Connecting sends the offline broadcast, the same as disconnected, so listeners only ever
        // see online or offline.
        sendPushDisconnectedBroadcast()
    }


    /**
     * 获取开关
     *
     * @return 是否开启
     */
    private fun allowPushNotificationProcessPerf(): Boolean {
        // When this remote toggle allows, realShow skips stopping the foreground before starting
        // it again, so the existing notification is replaced in place.
        return ApolloServiceProvider.getInstance()
                .getToggle("hhdriver_push_notification_process_perf", false)
                .allow()
    }

    /**
     * 发送通知栏通断状态->建立长链
     */
    private fun sendPushConnectedBroadcast() {
        //       send local broadcast
        BroadcastUtil.sendLocalBroadcast(
                "action_link_state_online"
        )
    }

    /**
     * 发送通知栏通断状态->长链断开
     */
    private fun sendPushDisconnectedBroadcast() {
        //       send local broadcast
        BroadcastUtil.sendLocalBroadcast(
                "action_link_state_offline"
        )
    }

    /**
     * 作为 foregroundService 显式，然后出现常驻的形式.
     */
    private fun realShow(service: Service, notification: Notification, source: String) {
        // When the opt action is not allowed, the platform Service methods are used on any service
        // passed in.
        if (!OptActionControlConfig.isOptActionAllowed()) {
            // 先停止之前的前台通知
            if (!allowPushNotificationProcessPerf()) {
                PushLog.info(TAG, "$source: stopForeground")
                // Passing true also removes the previous notification before the new one is
                // posted.
                service.stopForeground(true)
            }
            PushLog.info(TAG, "$source: startForeground")
            service.startForeground(notificationId, notification)
        } else {
            // In the opt path only a PushConnService is handled. Any other service gets no
            // foreground call and no exception, and the caller still sends its broadcast.
            if (service is PushConnService) {
                if (!allowPushNotificationProcessPerf()) {
                    PushLog.info(TAG, "pushOpt $source: stopForeground")
                    service.stopForegroundCompat(true)
                }
                PushLog.info(TAG, "pushOpt $source: startForeground")
                service.startForegroundCompat(notificationId, notification)
            }
        }
    }
}
