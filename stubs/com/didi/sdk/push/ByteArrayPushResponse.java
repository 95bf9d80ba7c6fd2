/*
 * Stand-in for the maker's long-connection library (com.didi.sdk.push), which is not available here.
 * A received message with its raw bytes: the message type, the body and the sequence id.
 */
package com.didi.sdk.push;

public class ByteArrayPushResponse implements PushResponse {
    private final int msgType;
    private final byte[] originData;
    private final byte[] seqId;

    public ByteArrayPushResponse(int msgType, byte[] originData, byte[] seqId) {
        this.msgType = msgType;
        this.originData = originData;
        this.seqId = seqId;
    }

    @Override
    public int getMsgType() {
        return msgType;
    }

    public byte[] getOriginData() {
        return originData;
    }

    public byte[] getSeqId() {
        return seqId;
    }
}
