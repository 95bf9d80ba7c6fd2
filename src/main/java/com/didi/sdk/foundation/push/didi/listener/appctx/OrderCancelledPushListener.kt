/*
 * Pins the message type, payload type and payload class for an AbsNormalDiPushListener over
 * DriverOrderCancelledReq. Each getter is marked final, so subclasses cannot override them.
 */
package com.didi.sdk.foundation.push.didi.listener.appctx

import com.didi.sdk.foundation.protobuf.DriverOrderCancelledReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class OrderCancelledPushListener :
    AbsNormalDiPushListener<DriverOrderCancelledReq>() {
    final override fun getMsgTypeEnum(): MsgType {
        return MsgType.kMsgTypeAppPushMessageReq
    }

    final override fun getPayloadTypeEnum(): PushMessageType {
        return PushMessageType.kPushMessageTypeDriverOrderCancelledReq
    }

    /**
     * Must name the same class as the generic argument DriverOrderCancelledReq, and the Class
     * return type enforces this at compile time.
     */
    final override fun getPayloadMsgTypeClazz(): Class<DriverOrderCancelledReq> {
        return DriverOrderCancelledReq::class.java
    }

}
