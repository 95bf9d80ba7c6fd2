package com.didi.sdk.business.core.msg.impl

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.notify.Callback
import com.didi.sdk.business.core.msg.api.MsgApi
import com.didi.sdk.business.core.msg.api.MsgSwitchDelegate
import com.didi.sdk.business.core.msg.api.appctx.IBusinessFunction
import com.didi.sdk.business.core.msg.api.appctx.MsgCenterConfig
import com.didi.sdk.business.core.msg.api.appctx.SwitchInfo
import com.didi.sdk.business.core.msg.api.appctx.Tracker
import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.didi.sdk.business.core.msg.api.model.UnReadMsgCountChangedMsg
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The message centre behind MsgApiDelegate: keeps the app's MsgCenterConfig (business functions,
 * message data source, card factory, tracker), the registered callbacks and the loaded message
 * items. The state is process-wide, so the message box reads the same config the app sent.
 */
@ServiceProvider(MsgApi::class)
class MsgApiImpl : MsgApi {

    override fun sendMessage(config: MsgCenterConfig?) {
        AppLogger.getInstance().info(TAG, "sendMessage: $config")
        Companion.config = config
    }

    override fun registerCallback(callback: Callback<*>?) {
        callback?.let { callbacks.add(it) }
    }

    override fun unregisterCallback(callback: Callback<*>?) {
        callback?.let { callbacks.remove(it) }
    }

    override fun getNotifier(): IBusinessFunction? = config?.businessFunction

    override fun getTracker(): Tracker = Tracker(config?.tracker)

    override fun getSwitchInfo(): SwitchInfo = SwitchInfo(MsgSwitchDelegate.getInstance().state)

    override fun setPagerItems(list: List<PagerInfo.Item>?) {
        Companion.pagerItems = list
    }

    override fun getPagerItems(): List<PagerInfo.Item>? = Companion.pagerItems

    companion object {
        private const val TAG = "MsgApiImpl"

        @Volatile
        private var config: MsgCenterConfig? = null

        @Volatile
        private var pagerItems: List<PagerInfo.Item>? = null

        private val callbacks = CopyOnWriteArraySet<Callback<*>>()

        /** The config the app sent last, or null before it sent one. */
        @JvmStatic
        fun currentConfig(): MsgCenterConfig? = config

        /** Hands a change of the unread count on to every registered callback. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun notifyUnreadCountChanged(msg: UnReadMsgCountChangedMsg) {
            for (callback in callbacks) {
                try {
                    (callback as Callback<Any?>).onCallback(msg)
                } catch (e: ClassCastException) {
                    AppLogger.getInstance().error(TAG, "callback does not take the unread count", e)
                }
            }
        }
    }
}
