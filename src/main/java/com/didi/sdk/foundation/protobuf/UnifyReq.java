/*
 * Immutable Wire message with two optional fields, id (int32, tag 1) and msg (string, tag 2). It
 * is built directly or through Builder, whose build calls the private constructor and then
 * setBuilder. Builder(message) copies both fields so that some can be changed before rebuilding.
 * equals compares id and msg null-safely.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * DMC (unified) push message (Wire): the DMC message id the receivers are keyed by and its JSON body. The tags are this program's own; the maker's .proto files are not in the tree.
 */
public final class UnifyReq extends Message {
    /**
     * The constructors never apply this default, so an absent id stays null.
     */
    public static final Integer DEFAULT_ID = 0;
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer id;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String msg;

    public UnifyReq(Integer id, String msg) {
        this.id = id;
        this.msg = msg;
    }

    private UnifyReq(Builder builder) {
        this(builder.id, builder.msg);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UnifyReq)) {
            return false;
        }
        UnifyReq o = (UnifyReq) other;
        return equals(id, o.id) && equals(msg, o.msg);
    }

    @Override
    public int hashCode() {
        // Cached, with 0 meaning not yet computed; the result is the id hash times 37 plus the msg
        // hash. Example: id 2 and msg null give (0*37+2)*37+0 = 74, while both fields null give 0,
        // which is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = 0;
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UnifyReq> {
        public Integer id;
        public String msg;

        public Builder() {
        }

        public Builder(UnifyReq message) {
            super(message);
            if (message == null) {
                return;
            }
            this.id = message.id;
            this.msg = message.msg;
        }

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        @Override
        public UnifyReq build() {
            return new UnifyReq(this);
        }
    }
}
