/*
 * Single-constant enum whose value is read from the other MsgType when the class loads, so the two
 * numbers cannot drift apart.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * Long-connection message types as the push SDK's receivers name them (proto enum); the same
 * values as com.didi.sdk.foundation.protobuf.MsgType.
 */
public enum MsgType implements ProtoEnum {
    kMsgTypeAppPushMessageReq(com.didi.sdk.foundation.protobuf.MsgType.kMsgTypeAppPushMessageReq.getValue());

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    /**
     * Wire writes this number for the constant.
     */
    @Override
    public int getValue() {
        return value;
    }
}
