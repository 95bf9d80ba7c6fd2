/*
 * Immutable Wire message with four optional fields: oid, total_fee and plutus_data as strings and
 * timestamp as int64. Builder collects fields through chained setters, and build passes itself to
 * the private constructor, which fills the fields and then calls setBuilder. Builder(message)
 * copies all four fields from an existing message so some can be changed and the message rebuilt.
 * equals compares all four null-safely, and hashCode folds them in field order.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Real-time fee push of a serving order (Wire). The tags are this program's own; the maker's .proto files are not in the tree.
 */
public final class OrderRealtimeFeeReqV2 extends Message {
    /**
     * The constructors never apply this default, so an unset timestamp stays null.
     */
    public static final Long DEFAULT_TIMESTAMP = 0L;
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String oid;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String total_fee;
    @ProtoField(tag = 3, type = Datatype.INT64)
    public final Long timestamp;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String plutus_data;

    public OrderRealtimeFeeReqV2(String oid, String total_fee, Long timestamp, String plutus_data) {
        this.oid = oid;
        this.total_fee = total_fee;
        this.timestamp = timestamp;
        this.plutus_data = plutus_data;
    }

    private OrderRealtimeFeeReqV2(Builder builder) {
        this(builder.oid, builder.total_fee, builder.timestamp, builder.plutus_data);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof OrderRealtimeFeeReqV2)) {
            return false;
        }
        OrderRealtimeFeeReqV2 o = (OrderRealtimeFeeReqV2) other;
        return equals(oid, o.oid) && equals(total_fee, o.total_fee) && equals(timestamp, o.timestamp) && equals(plutus_data, o.plutus_data);
    }

    @Override
    public int hashCode() {
        // 0 marks the hash as not yet computed, and the four fields are folded in order as
        // result*37 + field hash. Example: with only timestamp 5 set, the result is
        // ((0*37+0)*37+5)*37+0 = 185, while all fields null give 0, which is recomputed on each
        // call.
        int result = hashCode;
        if (result == 0) {
            result = 0;
            result = result * 37 + (oid != null ? oid.hashCode() : 0);
            result = result * 37 + (total_fee != null ? total_fee.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (plutus_data != null ? plutus_data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<OrderRealtimeFeeReqV2> {
        public String oid;
        public String total_fee;
        public Long timestamp;
        public String plutus_data;

        public Builder() {
        }

        /**
         * A null message leaves all four fields null.
         */
        public Builder(OrderRealtimeFeeReqV2 message) {
            super(message);
            if (message == null) {
                return;
            }
            this.oid = message.oid;
            this.total_fee = message.total_fee;
            this.timestamp = message.timestamp;
            this.plutus_data = message.plutus_data;
        }

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        public Builder total_fee(String total_fee) {
            this.total_fee = total_fee;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder plutus_data(String plutus_data) {
            this.plutus_data = plutus_data;
            return this;
        }

        @Override
        public OrderRealtimeFeeReqV2 build() {
            return new OrderRealtimeFeeReqV2(this);
        }
    }
}
