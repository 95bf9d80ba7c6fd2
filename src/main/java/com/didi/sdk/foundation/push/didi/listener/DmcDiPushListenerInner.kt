/*
 * Routes unified push requests to listeners keyed by the integer message id each listener declares
 * in targetMsgTypes. Listeners come from two sources: those found by the service loader, which are
 * registered on a background thread when the instance is built, and those added or removed at
 * runtime. Every change to the shared map holds this object's lock, and dispatch copies the
 * matching set under that same lock. Each listener then gets the message body parsed for it before
 * onReceived is called.
 */
package com.didi.sdk.foundation.push.didi.listener

import androidx.collection.ArrayMap
import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.protobuf.UnifyReq
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import com.squareup.wire.Wire
import java.util.LinkedHashSet
import com.didi.sdk.business.api.push.DmcDiPushListener as PushListener
import com.didichuxing.foundation.spi.ServiceLoader as ListenerLoader

/**
 * Dmc DiPush 监听分发
 *
 * 动态注册 + 静态注册（静态注册通过ListenerLoader集中加载PushListener）
 */
class DmcDiPushListenerInner internal constructor() :
    AbsNormalDiPushListener<UnifyReq>() {
    /**
     * Maps a message id to its listeners in insertion order. A listener with targetMsgTypes [3, 5]
     * sits in both the set for 3 and the set for 5, so a message with id 5 reaches it.
     */
    private val _listeners: ArrayMap<Int, MutableSet<PushListener<*>>> = ArrayMap()

    init {
        // Loading runs asynchronously, so a message that arrives before this finishes finds no
        // static listeners.
        Schedulers.getInstance().execute {
            val loader = ListenerLoader.load(PushListener::class.java)
            registerStaticListeners(loader)
        }
    }

    @Synchronized
    private fun registerStaticListeners(listeners: Iterable<PushListener<*>>) {
        for (l in listeners) {
            registerStaticListener(l)
        }
    }

    override fun getMsgTypeEnum(): MsgType
        = MsgType.kMsgTypeAppPushMessageReq

    override fun getPayloadTypeEnum(): PushMessageType
        = PushMessageType.kPushMessageTypeUnifyReq

    /**
     * Parsing is done separately for each listener, so a parse failure for one listener is only
     * logged and the rest of the loop still runs.
     */
    private fun <T> dispatch(l: PushListener<T>, m: UnifyReq) {
        try {
            l.onReceived(DmcMsgParser.parse(m.msg, l))
        } catch (err: Exception) {
            SpiDepsApi.getInstance().error(TAG, "Failed to parse dmc msg body. " + err.localizedMessage)
        }
    }

    @Synchronized
    fun addListener(listener: PushListener<*>) {
        ErrorReporter.getInstance().info(TAG, "添加DmcDiPush监听（动态注册）：" + listener.javaClass.name)
        val types = listener.targetMsgTypes
        // A listener whose targetMsgTypes is null is logged but never stored.
        if (types != null) {
            for (t in types) {
                var ls = _listeners[t]
                if (ls == null) {
                    ls = LinkedHashSet<PushListener<*>>()
                    _listeners[t] = ls
                }
                // Adding the same listener again leaves the set unchanged.
                ls.add(listener)
            }
        }
    }

    @Synchronized
    fun registerStaticListener(listener: PushListener<*>) {
        ErrorReporter.getInstance().info(TAG, "添加DmcDiPush监听（静态注册）：" + listener.javaClass.name)
        val types = listener.targetMsgTypes
        if (types != null) {
            for (t in types) {
                var ls = _listeners[t]
                if (ls == null) {
                    ls = LinkedHashSet()
                    _listeners[t] = ls
                }
                ls.add(listener)
            }
        }
    }

    override fun getPayloadMsgTypeClazz(): Class<UnifyReq>
        = UnifyReq::class.java

    override fun dispatch(wire: Wire, msg: UnifyReq) {
        // Copies the set under the lock, so a listener added or removed on another thread does not
        // race this lookup or the loop below.
        val ls = synchronized(this) { _listeners[msg.id]?.toList() }
        if (ls != null) {
            for (l in ls) {
                dispatch(l, msg)
            }
        } else {
            // This is reached only when no set was ever created for the id.
            SpiDepsApi.getInstance().error(TAG, "No listener was found for dmc msg: " + msg.id)
        }
    }

    @Synchronized
    fun removeListener(listener: PushListener<*>) {
        ErrorReporter.getInstance().info(TAG, "移除DmcDiPush监听（动态注册）：" + listener.javaClass.name)
        val types = listener.targetMsgTypes
        if (types != null) {
            for (t in types) {
                val ls = _listeners[t]
                // The set stays in the map even when it becomes empty, so later messages for that
                // id reach no listener and log nothing.
                ls?.remove(listener)
            }
        }
    }

    /**
     * The lock is reentrant, so the nested synchronized addListener calls do not block.
     */
    @Synchronized
    fun addListeners(handlers: Iterable<PushListener<*>>) {
        for (l in handlers) {
            addListener(l)
        }
    }

    companion object {
        private const val TAG = "DmcDiPushListenerInner"
    }
}
