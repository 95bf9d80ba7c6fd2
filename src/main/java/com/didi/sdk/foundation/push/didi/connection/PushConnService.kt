/*
 * Keeps the push long connection's state notification in the foreground while the connection runs.
 * start() builds the connection parameters, opens the connection on a new PushConnThread, tells
 * the start listeners and then starts the service; stop() stops the push manager and the service.
 * The running service is kept in instance, so the static show methods can update its notification,
 * and they do nothing while no service is alive. State codes are 1 connected, 0 connecting and -1
 * disconnected.
 */
package com.didi.sdk.foundation.push.didi.connection

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.CommonParams
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.foundation.push.PushLog
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.push.didi.model.PushConnParam
import com.didi.sdk.foundation.push.didi.notification.PushConnStateNotification
import com.didi.sdk.tpush.Constant.PushRole
import com.didi.sdk.tpush.contrl.TPushManager

/**
 * The push connection's service. start() opens the long connection on a PushConnThread, tells the
 * OnStart listeners and starts this service, which keeps the connection state notification in the
 * foreground while the connection runs; stop() closes the connection and stops the service.
 *
 * The server address is the setting [PROPERTY_ADDRESS] (system property, "host:port", e.g.
 * "127.0.0.1:9000"); without it, [DEFAULT_ADDRESS].
 */
class PushConnService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Recorded so the static notification calls can reach the running service.
        instance = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Shows connected or connecting from the current state; START_STICKY lets the system
        // recreate the service after killing it, and this then shows the notification again.
        stateNotification.show(if (DiPushCenter.isConnected()) 1 else 0, this)
        return START_STICKY
    }

    override fun onDestroy() {
        // Cleared only if still this service, so a newer instance isn't dropped.
        if (instance === this) {
            instance = null
        }
        stopForegroundCompat(true)
        super.onDestroy()
    }

    fun startForegroundCompat(id: Int, notification: Notification) {
        startForeground(id, notification)
    }

    fun stopForegroundCompat(removeNotification: Boolean) {
        // From API 24 stopForeground takes a flag: REMOVE clears the notification, DETACH leaves
        // it shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(if (removeNotification) STOP_FOREGROUND_REMOVE else STOP_FOREGROUND_DETACH)
        } else {
            @Suppress("DEPRECATION")
            stopForeground(removeNotification)
        }
    }

    companion object {
        private const val TAG = "PushConnService -> "
        const val PROPERTY_ADDRESS = "driver.push.address"
        const val DEFAULT_ADDRESS = "push.driver-platform.example:443"
        const val EXTRA_IS_OFFLINE = "is_offline"

        @Volatile
        private var instance: PushConnService? = null

        /**
         * Built on first use.
         */
        private val stateNotification by lazy { PushConnStateNotification() }

        /**
         * Throws without an app context, so start fails there, while stop just returns.
         */
        private fun context(): Context = AppContextHolder.getInstance().appContext
            ?: throw IllegalStateException("no application context")

        /** The address and the driver the connection is opened for. */
        @JvmStatic
        fun connParam(): PushConnParam {
            // A blank property counts as unset.
            val address = System.getProperty(PROPERTY_ADDRESS)?.takeIf { it.isNotBlank() } ?: DEFAULT_ADDRESS
            val sep = address.lastIndexOf(':')
            val params = CommonParams.getInstance()
            return PushConnParam(
                ip = if (sep > 0) address.substring(0, sep) else address,
                port = if (sep > 0) address.substring(sep + 1) else null,
                role = PushRole.ROLE_ONE,
                phone = params.phone,
                token = params.token,
                uid = LoginApi.getInstance().uid,
                extraInfo = null
            )
        }

        @JvmStatic
        fun start(isOffline: Boolean) {
            val context = context()
            PushLog.info(TAG, "start. offline = $isOffline")
            // A new thread on each call.
            PushConnThread(context, connParam()).start()
            DiPushCenter.notifyOnStartDiPush(isOffline)
            // startService can throw, for example when started from the background on Android 8 or
            // later; that is only logged, and the connection thread keeps running.
            runCatching {
                context.startService(Intent(context, PushConnService::class.java).putExtra(EXTRA_IS_OFFLINE, isOffline))
            }.onFailure { PushLog.warn(TAG, "startService failed. ${it.localizedMessage}") }
        }

        @JvmStatic
        fun stop() {
            PushLog.info(TAG, "stop")
            TPushManager.getInstance().stopPush()
            val context = AppContextHolder.getInstance().appContext ?: return
            runCatching { context.stopService(Intent(context, PushConnService::class.java)) }
        }

        @JvmStatic
        fun showPushConnectedNotification() {
            instance?.let { stateNotification.show(1, it) }
        }

        @JvmStatic
        fun showPushConnectingNotification() {
            instance?.let { stateNotification.show(0, it) }
        }

        @JvmStatic
        fun showPushDisconnectedNotification() {
            instance?.let { stateNotification.show(-1, it) }
        }

        @JvmStatic
        fun clearAllPushNotification() {
            PushConnStateNotification.cancelAll()
        }
    }
}
