/*
 * Holds the push module's string constants: keys for the push connection timeout and connection
 * monitoring toggles, plus broadcast action names for the long connection's online and offline
 * states.
 */
package com.didi.sdk.foundation.push

internal class PushConstants {

    class ApolloToggles {

        companion object {

            // 推送连接超时Apollo Key
            const val KFDRIVER_PUSH_CONN_TIMEOUT: String = "kfdriver_sdk_push_conn_timeout"
            // 监控数据上报Apollo Key
            const val DRIVER_DIPUSH_CONNECT_MONITOR: String = "kfdriver_dipush_connect_monitor"
        }
    }

    companion object {

        /**
         * 长连接状态广播事件名称
         */
        const val ACTION_PUSH_CONNECTED = "action_link_state_online"
        /**
         * Offline counterpart of ACTION_PUSH_CONNECTED; the two values differ only in their state
         * suffix.
         */
        const val ACTION_LINK_STATE_OFFLINE = "action_link_state_offline"
    }
}
