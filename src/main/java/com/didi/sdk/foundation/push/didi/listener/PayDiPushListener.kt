/*
 * Pins the message type, the payload type and the decode class to the pay request, so the payload
 * is decoded as DriverMsgPayReq. Implementations write only onReceived, which gets the decoded
 * message together with the Wire instance.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.squareup.wire.Wire

/**
 * Receives the pay pushes of app push messages, decoded as DriverMsgPayReq.
 */
abstract class PayDiPushListener : AbsNormalDiPushListener<DriverMsgPayReq>() {
    final override fun getMsgTypeEnum(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    final override fun getPayloadTypeEnum(): PushMessageType = PushMessageType.kPushMessageTypeDriverMsgPayReq

    final override fun getPayloadMsgTypeClazz(): Class<DriverMsgPayReq> = DriverMsgPayReq::class.java

    final override fun dispatch(wire: Wire, msg: DriverMsgPayReq) = onReceived(wire, msg)

    abstract fun onReceived(wire: Wire, msg: DriverMsgPayReq)
}
