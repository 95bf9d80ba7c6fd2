/*
 * Immutable Wire message with two optional fields, recommond_type (int32, tag 1) and recommond_msg
 * (string, tag 2). Instances come from the public constructor or from Builder.build, which goes
 * through the private constructor and then hands the builder to setBuilder. equals compares both
 * fields null-safely, and hashCode caches its result in the inherited hashCode field. A Builder
 * can start from an existing message to copy its fields, change some and build a new one.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Common push message (Wire): a type the receivers are keyed by and its JSON text. The tags are this program's own; the maker's .proto files are not in the tree.
 */
public final class CommonMsgReq extends Message {
    /**
     * Nothing here applies this default, so a message built without recommond_type keeps that
     * field null.
     */
    public static final Integer DEFAULT_RECOMMOND_TYPE = 0;
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer recommond_type;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String recommond_msg;

    public CommonMsgReq(Integer recommond_type, String recommond_msg) {
        this.recommond_type = recommond_type;
        this.recommond_msg = recommond_msg;
    }

    private CommonMsgReq(Builder builder) {
        this(builder.recommond_type, builder.recommond_msg);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CommonMsgReq)) {
            return false;
        }
        CommonMsgReq o = (CommonMsgReq) other;
        return equals(recommond_type, o.recommond_type) && equals(recommond_msg, o.recommond_msg);
    }

    @Override
    public int hashCode() {
        // A value of 0 marks the hash as not yet computed, so a message whose hash works out to 0
        // is recomputed on every call; one with both fields null is such a message. Example: type
        // 1 and msg null give (0*37+1)*37+0 = 37.
        int result = hashCode;
        if (result == 0) {
            result = 0;
            result = result * 37 + (recommond_type != null ? recommond_type.hashCode() : 0);
            result = result * 37 + (recommond_msg != null ? recommond_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CommonMsgReq> {
        public Integer recommond_type;
        public String recommond_msg;

        public Builder() {
        }

        public Builder(CommonMsgReq message) {
            super(message);
            if (message == null) {
                return;
            }
            this.recommond_type = message.recommond_type;
            this.recommond_msg = message.recommond_msg;
        }

        public Builder recommond_type(Integer recommond_type) {
            this.recommond_type = recommond_type;
            return this;
        }

        public Builder recommond_msg(String recommond_msg) {
            this.recommond_msg = recommond_msg;
            return this;
        }

        @Override
        public CommonMsgReq build() {
            return new CommonMsgReq(this);
        }
    }
}
