/*
 * Wire message of an app push with three optional fields. It is made either by the public
 * constructor or by Builder, and it does not change after that. Neither path applies the DEFAULT_
 * constants, so unset fields stay null. Equality and the cached hash cover exactly the three
 * fields.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import okio.ByteString;

/**
 * App push message as the push SDK's receivers read it (Wire): the same envelope as BinaryMsg (type, payload) plus the push id p_id the arrival receipt is keyed by. The tags are this program's own; the maker's .proto files are not in the tree.
 */
public final class PushMsg extends Message {
    public static final Integer DEFAULT_TYPE = 0;
    public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;
    public static final Long DEFAULT_P_ID = 0L;
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer type;
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString payload;
    /**
     * Tags 1, 2 and 6 are what travel on the wire, so a sender must use the same numbers for its
     * fields to land here.
     */
    @ProtoField(tag = 6, type = Datatype.INT64)
    public final Long p_id;

    public PushMsg(Integer type, ByteString payload, Long p_id) {
        this.type = type;
        this.payload = payload;
        this.p_id = p_id;
    }

    private PushMsg(Builder builder) {
        this(builder.type, builder.payload, builder.p_id);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PushMsg)) {
            return false;
        }
        PushMsg o = (PushMsg) other;
        // The base Message's equals(a, b) compares with nulls allowed, so two messages that both
        // have a null p_id are equal.
        return equals(type, o.type) && equals(payload, o.payload) && equals(p_id, o.p_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // 0 marks a hash that has not been computed yet; a message whose fields hash to 0
        // recomputes it on every call, with the same result.
        if (result == 0) {
            result = 0;
            // Each step multiplies the total by 37 and adds the field's hash, 0 for null: type 5
            // with the rest null gives ((0*37+5)*37+0)*37+0 = 6845.
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (payload != null ? payload.hashCode() : 0);
            result = result * 37 + (p_id != null ? p_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PushMsg> {
        public Integer type;
        public ByteString payload;
        public Long p_id;

        public Builder() {
        }

        public Builder(PushMsg message) {
            super(message);
            if (message == null) {
                return;
            }
            this.type = message.type;
            this.payload = message.payload;
            this.p_id = message.p_id;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder payload(ByteString payload) {
            this.payload = payload;
            return this;
        }

        public Builder p_id(Long p_id) {
            this.p_id = p_id;
            return this;
        }

        @Override
        public PushMsg build() {
            return new PushMsg(this);
        }
    }
}
