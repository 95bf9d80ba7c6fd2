/*
 * Immutable Wire message holding one optional string, oid, at tag 1. It is made through the
 * constructor or Builder.build, and a Builder seeded from an existing message copies oid so it can
 * be changed and rebuilt; a null seed leaves oid null.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Pay push message (Wire): the order that was paid. The tags are this program's own; the maker's .proto files are not in the tree.
 */
public final class DriverMsgPayReq extends Message {
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String oid;

    public DriverMsgPayReq(String oid) {
        this.oid = oid;
    }

    private DriverMsgPayReq(Builder builder) {
        this(builder.oid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DriverMsgPayReq)) {
            return false;
        }
        DriverMsgPayReq o = (DriverMsgPayReq) other;
        return equals(oid, o.oid);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not yet computed. With one field
        // the hash is just oid.hashCode(), e.g. "a" gives 0*37+97 = 97; a null oid yields 0 and is
        // recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = 0;
            result = result * 37 + (oid != null ? oid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<DriverMsgPayReq> {
        public String oid;

        public Builder() {
        }

        public Builder(DriverMsgPayReq message) {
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
        public DriverMsgPayReq build() {
            return new DriverMsgPayReq(this);
        }
    }
}
