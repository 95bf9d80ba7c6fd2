/*
 * A Wire message whose fields are set once in the constructor. The private constructor used by
 * Builder.build also carries the builder's unknown fields over through setBuilder. equals compares
 * all five fields, and hashCode caches its result in Message's hashCode field, where 0 means not
 * computed yet.
 */
package com.didi.sdk.tpush.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import okio.ByteString;

/**
 * Envelope of an app push message (Wire): the payload type (PushMessageType value), the payload bytes and the city they are for. The tags are this program's own; the maker's .proto files are not in the tree.
 */
public final class BinaryMsg extends Message {
    /**
     * Defaults for absent fields; the constructor keeps nulls as given and never fills these in.
     */
    public static final Integer DEFAULT_TYPE = 0;
    public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;
    public static final Long DEFAULT_CITY_ID = 0L;
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer type;
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString payload;
    @ProtoField(tag = 3, type = Datatype.INT64)
    public final Long city_id;
    /**
     * Tags 4 and 5 hold the location as text, beside the numeric city_id at tag 3.
     */
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String location_country;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String location_cityid;

    public BinaryMsg(Integer type, ByteString payload, Long city_id, String location_country, String location_cityid) {
        this.type = type;
        this.payload = payload;
        this.city_id = city_id;
        this.location_country = location_country;
        this.location_cityid = location_cityid;
    }

    private BinaryMsg(Builder builder) {
        this(builder.type, builder.payload, builder.city_id, builder.location_country, builder.location_cityid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BinaryMsg)) {
            return false;
        }
        BinaryMsg o = (BinaryMsg) other;
        // This equals is Message's two-argument helper, which compares field by field and lets two
        // nulls match.
        return equals(type, o.type) && equals(payload, o.payload) && equals(city_id, o.city_id) && equals(location_country, o.location_country) && equals(location_cityid, o.location_cityid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A real hash of 0 is never cached, so it is recomputed on each call.
        if (result == 0) {
            result = 0;
            // Each step multiplies the running value by 37 and adds the field's hash; for example,
            // type 1 with every other field null gives 1, 37, 1369, 50653 and then 1874161.
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (payload != null ? payload.hashCode() : 0);
            result = result * 37 + (city_id != null ? city_id.hashCode() : 0);
            result = result * 37 + (location_country != null ? location_country.hashCode() : 0);
            result = result * 37 + (location_cityid != null ? location_cityid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * build does no checks, so any field may still be null in the built message.
     */
    public static final class Builder extends Message.Builder<BinaryMsg> {
        public Integer type;
        public ByteString payload;
        public Long city_id;
        public String location_country;
        public String location_cityid;

        public Builder() {
        }

        public Builder(BinaryMsg message) {
            super(message);
            // A null message leaves every field null, the same as the empty constructor.
            if (message == null) {
                return;
            }
            this.type = message.type;
            this.payload = message.payload;
            this.city_id = message.city_id;
            this.location_country = message.location_country;
            this.location_cityid = message.location_cityid;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder payload(ByteString payload) {
            this.payload = payload;
            return this;
        }

        public Builder city_id(Long city_id) {
            this.city_id = city_id;
            return this;
        }

        public Builder location_country(String location_country) {
            this.location_country = location_country;
            return this;
        }

        public Builder location_cityid(String location_cityid) {
            this.location_cityid = location_cityid;
            return this;
        }

        @Override
        public BinaryMsg build() {
            return new BinaryMsg(this);
        }
    }
}
