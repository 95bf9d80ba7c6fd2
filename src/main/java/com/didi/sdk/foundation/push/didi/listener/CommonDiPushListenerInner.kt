/*
 * Receives decoded push messages of the common-message payload type and passes each one to the
 * registered listeners whose target message type matches the message's type value. Listeners are
 * kept in one shared set. Callers fill it with add and remove calls, and a background task started
 * at construction adds implementations found through the service loader. Every read or write of
 * the set holds this instance's lock.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.foundation.protobuf.CommonMsgReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import com.squareup.wire.Wire
import com.didi.sdk.business.api.notify.CommonDiPushListener as ConfigPushListener
import com.didichuxing.foundation.spi.ServiceLoader as SpiLoader

class CommonDiPushListenerInner : AbsNormalDiPushListener<CommonMsgReq>() {

    /**
     * A set, so registering the same listener twice keeps one entry and one removal drops it. It
     * is guarded by this instance's monitor.
     */
    private val _listeners = mutableSetOf<ConfigPushListener>()

    override fun getPayloadTypeEnum(): PushMessageType {
        return PushMessageType.kPushMessageTypeCommonMsgReq
    }

    override fun getPayloadMsgTypeClazz(): Class<CommonMsgReq> {
        return CommonMsgReq::class.java
    }

    override fun getMsgTypeEnum(): MsgType {
        return MsgType.kMsgTypeAppPushMessageReq
    }

    override fun dispatch(wire: Wire, msg: CommonMsgReq) {
        // A missing recommond_type falls back to the default constant, and dispatch is skipped
        // only when that result is null. A missing recommond_msg becomes an empty string.
        Wire.get(msg.recommond_type, CommonMsgReq.DEFAULT_RECOMMOND_TYPE)?.also { type ->
            dispatchCommonMsg(type, Wire.get(msg.recommond_msg, ""))
        }
    }

    @Synchronized
    fun addListener(listener: ConfigPushListener) {
        ErrorReporter.getInstance().info(TAG, "添加CommonDiPush监听（动态注册）：${listener.javaClass.name}")
        _listeners.add(listener)
    }

    @Synchronized
    private fun addStaticListener(listener: ConfigPushListener) {
        ErrorReporter.getInstance().info(TAG, "添加CommonDiPush监听（静态注册）：${listener.javaClass.name}")
        _listeners.add(listener)
    }

    @Throws(Throwable::class)
    private fun dispatchCommonMsg(msgType: Int, msgContent: String?) {
        // Only listeners whose threadMode() equals the incoming recommond_type receive the
        // message, so threadMode() serves as the routing key here. The set is filtered under the
        // lock that registration holds, so a listener added from the init scheduler task does
        // not race this read.
        synchronized(this) { _listeners.filter { listener -> listener.targetMsgType == msgType } }.also { list ->
            if (list.isNotEmpty()) {
                SpiDepsApi.d(TAG, "common push msg: $msgType $msgContent")
                // Listeners are called outside the lock on the filtered copy. A listener that adds
                // or removes listeners inside onReceived therefore does not alter the list being
                // iterated.
                list.forEach { listener -> listener.onReceived(msgContent) }
            } else {
                SpiDepsApi.w(TAG, "No listener was found for common msg: $msgType")
            }
        }
    }

    @Synchronized
    fun removeListener(listener: ConfigPushListener) {
        ErrorReporter.getInstance().info(TAG, "移除CommonDiPush监听（动态注册）：${listener.javaClass.name}")
        _listeners.remove(listener)
    }


    @Synchronized
    fun addListeners(listeners: Iterable<ConfigPushListener>) {
        for (it in listeners) {
            // This re-enters the monitor already held, which JVM locks allow. The whole batch is
            // added before any dispatch can read the set.
            addListener(it)
        }
    }

    @Synchronized
    private fun addStaticListeners(listeners: Iterable<ConfigPushListener>) {
        for (it in listeners) {
            addStaticListener(it)
        }
    }

    companion object {
        private const val TAG = "CommonPushMsgReceiver"
    }

    init {
        // Registers the listeners provided through the service loader.
        Schedulers.execute {
            val listeners = SpiLoader.load(ConfigPushListener::class.java)
            addStaticListeners(listeners)
        }
    }
}
