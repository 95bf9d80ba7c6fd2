/*
 * Numbers each payload type from 1 to 12, read through getValue. Several names match message
 * classes of this package, such as CommonMsgReq for 1 and UnifyReq for 2. Values are decoded by
 * number, so they must not be renumbered.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * Payload types of an app push message (proto enum): the type field of its BinaryMsg envelope.
 * The values are this program's own; the maker's .proto files are not in the tree.
 */
public enum PushMessageType implements ProtoEnum {
    /**
     * No constant uses 0.
     */
    kPushMessageTypeCommonMsgReq(1),
    kPushMessageTypeUnifyReq(2),
    kPushMessageTypeDriverNewOrderComingReq(3),
    kPushMessageTypeDriverOrderCancelledReq(4),
    kPushMessageTypeOrderRealtimeFeeReqV2(5),
    kPushMessageTypeOspreyOrderStriveFailReq(6),
    kPushMessageTypeOspreyOrderStriveSuccReq(7),
    kPushMessageTypeOspreyOrderStrivedReq(8),
    kPushMessageTypeIM(9),
    kPushMessageTypeMapNotifyDriverMsg(10),
    kPushMessageTypeDriverMsgPayReq(11),
    /** Marketing messages for the home page (JSON payload). */
    kPushMessageTypeMarketingMsg(12);

    private final int value;

    PushMessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
