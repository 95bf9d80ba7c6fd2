/*
 * Keeps a map from message-type numbers to sets of push listeners and fans each incoming push
 * payload out to them. The map is filled from listeners found by the service loader and from
 * runtime register and unregister calls. Every change to it runs under the instance lock, while
 * onPushData copies the sets under that lock and dispatches outside it. Each listener gets the
 * body parsed by DmcMsgParser for that listener. A failure is logged per listener, so the rest
 * still receive the payload.
 */
package com.didi.sdk.foundation.push.didi.listener

import androidx.collection.ArrayMap
import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import org.json.JSONObject
import com.didi.sdk.business.api.push.DmcDiPushListener as DmcPushListener
import com.didichuxing.foundation.spi.ServiceLoader as PushServiceLoader

class HhDmcDiPushListenerInner : HhAbsNormalDiPushListener() {
    
    /**
     * Keys come from each listener's targetMsgTypes, so a listener with several types sits in
     * several sets; linked sets keep registration order and ignore a repeated add.
     */
    private val _listeners: ArrayMap<Int, MutableSet<DmcPushListener<*>>> = ArrayMap()
    
    init {
        // Statically registered listeners are discovered through the service loader
        Schedulers.execute {
            val dmcListeners = PushServiceLoader.load(DmcPushListener::class.java)
            addListeners(dmcListeners)
        }
    }
    
    @Synchronized
    private fun addListeners(handlers: Iterable<DmcPushListener<*>>) {
        val itr = handlers.iterator()
        while (itr.hasNext()) {
            registerStaticListener(itr.next())
        }
    }
    
    @Synchronized
    private fun registerStaticListener(listener: DmcPushListener<*>) {
        ErrorReporter.getInstance().log(TAG, "添加HhDmcDiPush监听（静态注册）：${listener::class.java.name}")
        listener.targetMsgTypes.forEach { cmd ->
            val listeners = _listeners.getOrDefault(cmd, linkedSetOf())
            // Writing the set back matters when getOrDefault handed out a new empty set for an
            // unseen type, e.g. the first listener for type 5 yields {5: {listener}}; for a known
            // type it stores the same set again.
            _listeners[cmd] = listeners
            listeners.add(listener)
        }
    }
    
    override fun getMessageType(): Int {
        // Binds this listener to the unify-request push type.
        return PushMessageType.kPushMessageTypeUnifyReq.value
    }
    
    @Synchronized
    fun unregisterListener(listener: DmcPushListener<*>) {
        ErrorReporter.getInstance().log(TAG, "移除HhDmcDiPush监听（动态注册）：${listener::class.java.name}")
        // Only the sets for the listener's current targetMsgTypes are touched, and sets emptied
        // here stay in the map.
        listener.targetMsgTypes.forEach { cmd ->
            _listeners[cmd]?.remove(listener)
        }
    }
    
    @Synchronized
    fun registerListeners(handlers: Iterable<DmcPushListener<*>>) {
        val itr = handlers.iterator()
        while (itr.hasNext()) {
            registerListener(itr.next())
        }
    }
    
    private fun <T> dispatchTo(listener: DmcPushListener<T>, body: JSONObject) {
        try {
            // The listener is passed to the parser so the body can be parsed for that listener;
            // exceptions from either parsing or onReceived are caught here.
            listener.onReceived(DmcMsgParser.parse(body.toString(), listener))
        } catch (e: Exception) {
            SpiDepsApi.logError(TAG, "Failed to parse dmc msg body. ${e.localizedMessage}")
        }
    }
    
    /**
     * Dispatch ignores the message type. Every registered listener receives every payload,
     * whatever its targetMsgTypes, and a null payload is dropped. The map and sets are copied under
     * the lock before dispatch, so a concurrent register or unregister does not affect the
     * iteration.
     */
    override fun onPushData(data: JSONObject?) {
        data?.let { body ->
            val snapshot = synchronized(this) { _listeners.values.map { it.toList() } }
            val itr1 = snapshot.iterator()
            while (itr1.hasNext()) {
                val itr2 = itr1.next().iterator()
                while (itr2.hasNext()) {
                    dispatchTo(itr2.next(), body)
                }
            }
        }
    }
    
    @Synchronized
    fun registerListener(listener: DmcPushListener<*>) {
        ErrorReporter.getInstance().log(TAG, "添加HhDmcDiPush监听（动态注册）：${listener::class.java.name}")
        listener.targetMsgTypes.forEach { cmd ->
            val listeners = _listeners.getOrDefault(cmd, linkedSetOf())
            _listeners[cmd] = listeners
            listeners.add(listener)
        }
    }
    
    companion object {
        private const val TAG = "HhDmcDiPushListenerInner"
    }
}
