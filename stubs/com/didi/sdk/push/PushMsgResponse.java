/*
 * Stand-in for the maker's long-connection library (com.didi.sdk.push), which is not available here.
 * An app push message received on the connection, read as a PushMsg (its app type and payload).
 */
package com.didi.sdk.push;

import com.didi.sdk.protobuf.PushMsg;

public class PushMsgResponse implements PushResponse {
    private final int msgType;
    private final PushMsg pushMsg;

    public PushMsgResponse(int msgType, PushMsg pushMsg) {
        this.msgType = msgType;
        this.pushMsg = pushMsg;
    }

    @Override
    public int getMsgType() {
        return msgType;
    }

    public PushMsg getPushMsg() {
        return pushMsg;
    }
}
