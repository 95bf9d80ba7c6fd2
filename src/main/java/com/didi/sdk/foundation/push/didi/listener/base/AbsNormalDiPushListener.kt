/*
 * Decodes Wire protobuf payloads for subclasses that supply their message class. For the
 * kMsgTypeCdntSvrDownReq push type, the bytes are parsed directly as that class. For any other
 * type, they are first parsed as a BinaryMsg envelope, and the envelope's payload bytes are then
 * parsed as that class.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Message

/**
 * @description Normal push listener form DiPush.
 */
abstract class AbsNormalDiPushListener<
        PayloadMsgType : Message
        > : AbsDiPushListener<PayloadMsgType>() {

    final override fun parsePayload(data: ByteArray): PayloadMsgType? {
        return if (pushType == MsgType.kMsgTypeCdntSvrDownReq.value) {
            wire.parseFrom(data, getPayloadMsgTypeClazz())
        } else {
            wire.parseFrom(
                wire.parseFrom<BinaryMsg>(data, BinaryMsg::class.java).payload.toByteArray(),
                getPayloadMsgTypeClazz())
        }
    }

    abstract fun getPayloadMsgTypeClazz(): Class<PayloadMsgType>
}
