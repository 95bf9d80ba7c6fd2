/*
 * Stand-in for the maker's long-connection library (com.didi.sdk.push), which is not available here.
 * One message to send: its type, its bytes, where its sequence id is written and its priority.
 */
package com.didi.sdk.push;

public class PushRequest {
    private final int msgType;
    private final byte[] data;
    private final byte[] seqIdOut;
    private final int priority;

    private PushRequest(Builder builder) {
        this.msgType = builder.msgType;
        this.data = builder.data;
        this.seqIdOut = builder.seqIdOut;
        this.priority = builder.priority;
    }

    public int getMsgType() {
        return msgType;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getSeqIdOut() {
        return seqIdOut;
    }

    public int getPriority() {
        return priority;
    }

    public static class Builder {
        private int msgType;
        private byte[] data;
        private byte[] seqIdOut;
        private int priority = 1;

        public Builder msgType(int msgType) {
            this.msgType = msgType;
            return this;
        }

        public Builder data(byte[] data) {
            this.data = data;
            return this;
        }

        public Builder seqIdOut(byte[] seqIdOut) {
            this.seqIdOut = seqIdOut;
            return this;
        }

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public PushRequest build() {
            return new PushRequest(this);
        }
    }
}
