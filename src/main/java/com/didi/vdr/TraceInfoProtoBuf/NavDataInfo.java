/*
 * Holds one navigation-data record as an immutable Wire protobuf message: a timestamp, a byte
 * payload with a separate length value, a repeated list of route ids and the current route id.
 * Callers either pass all five values to the public constructor or fill the nested Builder and
 * call build, which reaches the same assignments through the private constructor. equals compares
 * every field, and hashCode folds them together and caches the result in the base class hashCode
 * field. The DEFAULT_ constants are the zero or empty fallback values for each proto field.
 */
package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class NavDataInfo extends Message {
    public static final Long DEFAULT_CURRENTROUTEID;
    public static final Long DEFAULT_MTIMESTAMP = 0L;
    public static final Long DEFAULT_RGDATALENGTH;
    public static final ByteString DEFAULT_RGDATASTR;
    public static final List<Long> DEFAULT_ROUTEIDS;
    /**
     * Tag numbers, not declaration order, fix the wire layout: mTimeStamp 1, rgDataStr 2,
     * rgDataLength 3, routeIds 4, currentRouteId 5. The public constructor takes its arguments in
     * that tag order.
     */
    @ProtoField(tag = 5, type = Datatype.INT64)
    public final Long currentRouteId;
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long mTimeStamp;
    @ProtoField(tag = 3, type = Datatype.INT64)
    public final Long rgDataLength;
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString rgDataStr;
    @ProtoField(label = Label.REPEATED, tag = 4, type = Datatype.INT64)
    public final List<Long> routeIds;

    public static final class Builder extends com.squareup.wire.Message.Builder<NavDataInfo> {
        public Long currentRouteId;
        public Long mTimeStamp;
        public Long rgDataLength;
        public ByteString rgDataStr;
        public List<Long> routeIds;

        public Builder() {}

        public Builder currentRouteId(Long currentRouteId) {
            this.currentRouteId = currentRouteId;
            return this;
        }

        public Builder mTimeStamp(Long mTimeStamp) {
            this.mTimeStamp = mTimeStamp;
            return this;
        }

        public Builder rgDataLength(Long rgDataLength) {
            this.rgDataLength = rgDataLength;
            return this;
        }

        public Builder rgDataStr(ByteString rgDataStr) {
            this.rgDataStr = rgDataStr;
            return this;
        }

        /**
         * The list goes through checkForNulls before it is stored, so a list holding a null
         * element is rejected here instead of at encoding time.
         */
        public Builder routeIds(List<Long> list) {
            this.routeIds = Message.Builder.checkForNulls(list);
            return this;
        }

        /**
         * Starts from an existing message so it can be changed and rebuilt; a null message leaves
         * every field null. The Longs and the ByteString are immutable and are shared as they are,
         * while routeIds goes through Message.copyOf.
         */
        public Builder(NavDataInfo message) {
            super(message);
            if (message != null) {
                this.mTimeStamp = message.mTimeStamp;
                this.rgDataStr = message.rgDataStr;
                this.rgDataLength = message.rgDataLength;
                this.routeIds = Message.copyOf(message.routeIds);
                this.currentRouteId = message.currentRouteId;
            }
        }

        public NavDataInfo build() {
            return new NavDataInfo(this);
        }
    }

    public NavDataInfo(Long mTimeStamp, ByteString rgDataStr, Long rgDataLength, List<Long> list, Long currentRouteId) {
        this.mTimeStamp = mTimeStamp;
        this.rgDataStr = rgDataStr;
        this.rgDataLength = rgDataLength;
        this.routeIds = Message.immutableCopyOf(list);
        this.currentRouteId = currentRouteId;
    }

    /**
     * setBuilder runs after all fields are assigned and hands the builder to the Message base
     * class; build is the only caller.
     */
    private NavDataInfo(Builder builder) {
        this(builder.mTimeStamp, builder.rgDataStr, builder.rgDataLength, builder.routeIds, builder.currentRouteId);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NavDataInfo)) {
            return false;
        }
        NavDataInfo o = (NavDataInfo) obj;
        if (equals(this.mTimeStamp, o.mTimeStamp) && equals(this.rgDataStr, o.rgDataStr) && equals(this.rgDataLength, o.rgDataLength) && equals(this.routeIds, o.routeIds) && equals(this.currentRouteId, o.currentRouteId)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // A cached value of 0 means not yet computed, so a hash that really comes out as 0 is
        // recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            int result2;
            int i = 0;
            if (this.mTimeStamp != null) {
                result2 = this.mTimeStamp.hashCode();
            } else {
                result2 = 0;
            }
            result = result2 * 37;
            if (this.rgDataStr != null) {
                result2 = this.rgDataStr.hashCode();
            } else {
                result2 = 0;
            }
            result = (result + result2) * 37;
            if (this.rgDataLength != null) {
                result2 = this.rgDataLength.hashCode();
            } else {
                result2 = 0;
            }
            // A null routeIds adds 1 rather than 0. With every field null the steps give 0, then
            // 0, then (0 * 37 + 1) * 37 = 37, plus 0 for currentRouteId, so the hash is 37.
            result2 = ((((result2 + result) * 37) + (this.routeIds != null ? this.routeIds.hashCode() : 1)) * 37);
            if (this.currentRouteId != null) {
                i = this.currentRouteId.hashCode();
            }
            result = result2 + i;
            this.hashCode = result;
        }
        return result;
    }

    static {
        DEFAULT_RGDATASTR = ByteString.EMPTY;
        // Order matters here: DEFAULT_MTIMESTAMP is already 0L from its field initializer when
        // this block runs, and DEFAULT_CURRENTROUTEID reads DEFAULT_RGDATALENGTH from the line
        // above, so all three hold the same 0L.
        DEFAULT_RGDATALENGTH = DEFAULT_MTIMESTAMP;
        DEFAULT_ROUTEIDS = Collections.emptyList();
        DEFAULT_CURRENTROUTEID = DEFAULT_RGDATALENGTH;
    }
}
