/*
 * Adapts the byte-level receiver of the dpush library to JSON. Each message is decoded as a
 * BinaryMsg envelope with this receiver's own Wire, its payload is read as UTF-8, and the text is
 * parsed into the JSONObject given to onPushData. getMessageType becomes the payload type value;
 * the message type is always app push.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Wire
import org.json.JSONObject

/**
 * A push receiver of app push messages whose payload is JSON text (the Hh form): the payload of
 * the BinaryMsg envelope is read as a JSONObject; a payload that is no JSON object is dropped.
 */
abstract class HhAbsNormalDiPushListener : AbsPushRcvDataListener() {

    private val wire = Wire()

    /** The payload type (PushMessageType value) taken. */
    abstract fun getMessageType(): Int

    abstract fun onPushData(data: JSONObject?)

    final override fun getPushType(): Int = MsgType.kMsgTypeAppPushMessageReq.value

    final override fun getPushTypeValue(): Int = getMessageType()

    final override fun onReceive(data: ByteArray?) {
        if (data == null) {
            return
        }
        // Any failure here drops the message with a debug log: a malformed envelope, a missing
        // payload, or text that is no JSON object, such as "[1]".
        val json = runCatching {
            JSONObject(wire.parseFrom(data, BinaryMsg::class.java).payload.utf8())
        }.getOrNull() ?: run {
            SpiDepsApi.logDebug(TAG, "not a json payload, type ${getMessageType()}")
            return
        }
        // Errors thrown by a subclass are logged and not passed back to the caller.
        runCatching { onPushData(json) }.onFailure {
            SpiDepsApi.logError(TAG, "Failed to process push" + it.localizedMessage)
        }
    }

    companion object {
        private const val TAG = "HhAbsNormalDiPushListener -> "
    }
}
