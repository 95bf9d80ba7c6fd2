/*
 * Binds the listener to app push requests carrying real-time order fee payloads and names
 * OrderRealtimeFeeReqV2 as the payload class. The final dispatch hands each message to
 * onOrderFeeMessage, the one hook subclasses implement.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OrderRealtimeFeeReqV2
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.squareup.wire.Wire

abstract class OrderFeeDiPushListener: AbsNormalDiPushListener<OrderRealtimeFeeReqV2>() {
    final override fun getMsgTypeEnum(): MsgType {
        return MsgType.kMsgTypeAppPushMessageReq
    }

    final override fun getPayloadTypeEnum(): PushMessageType {
        return PushMessageType.kPushMessageTypeOrderRealtimeFeeReqV2
    }

    final override fun getPayloadMsgTypeClazz(): Class<OrderRealtimeFeeReqV2> {
        return OrderRealtimeFeeReqV2::class.java
    }

    final override fun dispatch(wire: Wire, msg: OrderRealtimeFeeReqV2) = onOrderFeeMessage(wire, msg)

    /**
     * Receives the Wire and message exactly as they were passed to dispatch.
     */
    abstract fun onOrderFeeMessage(wire: Wire, msg: OrderRealtimeFeeReqV2)

}
