/*
 * Immutable Wire message whose single optional field oid sits at tag 1. Messages are made directly
 * or through Builder; build routes through the private constructor, which sets oid and then calls
 * setBuilder, and Builder(message) preloads oid from an earlier message.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Order grab failed push (Wire). Only the order id is read here. The tags are this program's own; the maker's .proto files are not in the tree.
 */
public final class OspreyOrderStriveFailReq extends Message {
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String oid;

    public OspreyOrderStriveFailReq(String oid) {
        this.oid = oid;
    }

    private OspreyOrderStriveFailReq(Builder builder) {
        this(builder.oid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof OspreyOrderStriveFailReq)) {
            return false;
        }
        OspreyOrderStriveFailReq o = (OspreyOrderStriveFailReq) other;
        // Null-safe comparison of oid only, after the type check, so two messages that both lack
        // oid are equal.
        return equals(oid, o.oid);
    }

    @Override
    public int hashCode() {
        // Hash cached in the inherited field, with 0 meaning not yet computed; it equals
        // oid.hashCode(), so a null oid gives 0 and is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = 0;
            result = result * 37 + (oid != null ? oid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<OspreyOrderStriveFailReq> {
        public String oid;

        public Builder() {
        }

        public Builder(OspreyOrderStriveFailReq message) {
            super(message);
            if (message == null) {
                return;
            }
            this.oid = message.oid;
        }

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        @Override
        public OspreyOrderStriveFailReq build() {
            return new OspreyOrderStriveFailReq(this);
        }
    }
}
