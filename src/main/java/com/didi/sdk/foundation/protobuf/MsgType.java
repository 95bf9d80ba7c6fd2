/*
 * Frame types as ints read through getValue: 0x0100 is 256 and 0x0101 is 257 in decimal. Readers
 * match by number, so these values must not change.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * Long-connection message types (proto enum): the type a frame of the push connection carries.
 * The values are this program's own; the maker's .proto files are not in the tree.
 */
public enum MsgType implements ProtoEnum {
    kMsgTypeAppPushMessageReq(0x0100),
    kMsgTypeCdntSvrDownReq(0x0101);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
