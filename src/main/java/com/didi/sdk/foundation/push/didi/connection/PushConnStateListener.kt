/*
 * Maps each integer result code from the push engine's connection response to an action. Code 0
 * marks the connection up and notifies DiPushCenter, a fixed set of failure codes marks it down,
 * and -17 and 110 force a logout. Codes 130 and -21 hand a Callback to PushFlavorConfig, whose
 * success restarts push for login and whose error logs out.
 */
package com.didi.sdk.foundation.push.didi.connection

import android.content.Context
import androidx.core.os.bundleOf
import com.didi.sdk.foundation.net.R
import com.didi.sdk.foundation.push.PushFlavorConfig
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.tpush.IConnectionRspListener

/**
 * 统一处理与连接状态有关的响应
 */
class PushConnStateListener(val context: Context) : IConnectionRspListener {
    companion object {
        const val TAG = "PushConnStateListener -> "
    }

    /**
     * Volatile so that a write made on the callback's thread is visible to other threads.
     */
    @Volatile
    private var isConnected = false

    override fun onConnectionResponse(i: Int) {
        SpiDepsApi.logInfo(TAG, " KickOff-PushEngine ret:$i")
        SpiDepsApi.logDebug(TAG, " KickOff-PushEngine ret:$i")
        when (i) {
            0 -> {
                isConnected = true
                DiPushCenter.onConnectionEstablished()
            }
            // A code not listed in any branch, such as 1, takes no action and leaves isConnected
            // unchanged.
            100, 120, 140, 150, 160, -20, -9, -10, -11, -18, -19, 170 -> {
                isConnected = false
                DiPushCenter.onConnectionFailed()
            }
            -17 -> {
                // 登出
                logout(context)
            }
            110 -> {
                logout(context)
            }
            130, -21 -> {
                PushFlavorConfig.addPushOnKickOffError(object : Callback {
                    override fun onSuccess() {
                        DiPushCenter.startPushForLogin()
                    }
                    override fun onError(errorCode: Int) {
                        logout(context)
                    }
                })
            }
        }
    }

    private fun logout(context: Context) {
        SpiDepsApi.logWarn(TAG,
            "logout. KickOff-pusher token expired, " +
                    "current Application is running foreground ? ${SpiDepsApi.isRunningForeground()}, " +
                    "current process is main process ? ${SpiDepsApi.isMainProcess()}"
        )

        // Push is marked down and stopped before the logout is broadcast, with the ticket-expired
        // text and scene 3.
        isConnected = false
        DiPushCenter.stopPush()
        SpiDepsApi.notifyLogout(
            bundleOf(
                "login_out_text" to context.resources.getString(R.string.driver_sdk_ticket_expired),
                "logout_scene" to 3

            )
        )
    }

    /**
     * Outcome of the kick-off error handling for codes 130 and -21.
     */
    interface Callback {
        fun onSuccess()

        fun onError(errorCode: Int)
    }
}
