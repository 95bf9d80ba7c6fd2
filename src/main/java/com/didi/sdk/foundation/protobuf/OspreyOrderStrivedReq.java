/*
 * Immutable Wire message with a single optional string, oid, at tag 1. Build it directly or
 * through Builder, whose oid setter returns the builder and whose build goes through the private
 * constructor and setBuilder; Builder(message) copies oid from an existing message.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Order already grabbed push (Wire). Only the order id is read here. The tags are this program's own; the maker's .proto files are not in the tree.
 */
public final class OspreyOrderStrivedReq extends Message {
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String oid;

    public OspreyOrderStrivedReq(String oid) {
        this.oid = oid;
    }

    private OspreyOrderStrivedReq(Builder builder) {
        this(builder.oid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof OspreyOrderStrivedReq)) {
            return false;
        }
        OspreyOrderStrivedReq o = (OspreyOrderStrivedReq) other;
        return equals(oid, o.oid);
    }

    @Override
    public int hashCode() {
        // Cached hash with 0 as the not-computed marker. It is just oid.hashCode(), so a null oid
        // is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = 0;
            result = result * 37 + (oid != null ? oid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<OspreyOrderStrivedReq> {
        public String oid;

        public Builder() {
        }

        /**
         * super(message) runs before the null check, and a null message leaves oid null.
         */
        public Builder(OspreyOrderStrivedReq message) {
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
        public OspreyOrderStrivedReq build() {
            return new OspreyOrderStrivedReq(this);
        }
    }
}
