/*
 * Binds an AbsNormalDiPushListener to OspreyOrderStrivedReq through final overrides of its message
 * type, payload type and payload class. Concrete subclasses inherit these without change.
 */
package com.didi.sdk.foundation.push.didi.listener.appctx

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OspreyOrderStrivedReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class OrderStrivenPushListener :
    AbsNormalDiPushListener<OspreyOrderStrivedReq>() {
    final override fun getMsgTypeEnum(): MsgType {
        return MsgType.kMsgTypeAppPushMessageReq
    }

    final override fun getPayloadTypeEnum(): PushMessageType {
        return PushMessageType.kPushMessageTypeOspreyOrderStrivedReq
    }

    /**
     * Returns OspreyOrderStrivedReq, the same type given as the generic argument, which the Class
     * return type requires.
     */
    final override fun getPayloadMsgTypeClazz(): Class<OspreyOrderStrivedReq> {
        return OspreyOrderStrivedReq::class.java
    }

}
