/*
 * Dispatches common push messages to every registered receiver whose targetMsgType equals the
 * integer type in the JSON body. Receivers come from the service loader, loaded off the calling
 * thread at construction, and from register and unregister. All three touch the set under this
 * object's lock, and dispatch works on a copy taken under it.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.business.api.notify.CommonDiPushListener
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.spi.ServiceLoader
import org.json.JSONObject

/**
 * Common push messages in the Hh (JSON) form, {"recommond_type": type, "recommond_msg": text},
 * handed to the common receivers of their type; dynamic and service-loaded receivers.
 */
class HhCommonDiPushListenerInner : HhAbsNormalDiPushListener() {

    /**
     * An insertion-ordered set: a receiver registered twice is called once, in the order of its
     * first registration.
     */
    private val listeners = LinkedHashSet<CommonDiPushListener>()

    init {
        // Until this background load finishes, messages reach only the receivers registered by
        // hand.
        Schedulers.execute {
            val loaded = ServiceLoader.load(CommonDiPushListener::class.java)
            synchronized(this) {
                loaded.forEach { listeners.add(it) }
            }
        }
    }

    override fun getMessageType(): Int = PushMessageType.kPushMessageTypeCommonMsgReq.value

    @Synchronized
    fun register(listener: CommonDiPushListener) {
        ErrorReporter.getInstance().info(TAG, "添加HhCommonDiPush监听（动态注册）：${listener.javaClass.name}")
        listeners.add(listener)
    }

    @Synchronized
    fun unregister(listener: CommonDiPushListener) {
        ErrorReporter.getInstance().info(TAG, "移除HhCommonDiPush监听（动态注册）：${listener.javaClass.name}")
        listeners.remove(listener)
    }

    override fun onPushData(data: JSONObject?) {
        val body = data ?: return
        if (!body.has(KEY_TYPE)) {
            return
        }
        val type = body.optInt(KEY_TYPE)
        val msg = body.optString(KEY_MSG, "")
        // Receivers are called outside the lock on the filtered copy, so one may unregister itself
        // while it is being called. Example: {"recommond_type":5,"recommond_msg":"hi"} gives "hi"
        // to every receiver whose targetMsgType is 5; a missing message gives "".
        val targets = synchronized(this) { listeners.filter { it.targetMsgType == type } }
        if (targets.isEmpty()) {
            SpiDepsApi.w(TAG, "No listener was found for common msg: $type")
        }
        targets.forEach { it.onReceived(msg) }
    }

    companion object {
        private const val TAG = "HhCommonDiPushListenerInner"
        private const val KEY_TYPE = "recommond_type"
        private const val KEY_MSG = "recommond_msg"
    }
}
