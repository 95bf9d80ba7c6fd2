/*
 * Carries one vehicle-state sample as an immutable Wire protobuf message: a time, a display speed,
 * a real speed, the gear, a steering angle and a steering angle speed. Values arrive either
 * through the six-argument constructor or through the nested Builder, whose build passes them to
 * that constructor by way of the private Builder constructor. equals compares all six fields with
 * the null-safe helper from Message. hashCode folds the fields together with factor 37 and caches
 * the result, and the DEFAULT_ constants are the zero value of each field.
 */
package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class YDNCarInfo extends Message {
    public static final Float DEFAULT_REALSPEED;
    public static final Float DEFAULT_STEERINGANGLE;
    public static final Integer DEFAULT_STEERINGANGLESPEED;
    public static final Long DEFAULT_TIME = 0L;
    public static final Integer DEFAULT_VEHICLEGEAR;
    public static final Integer DEFAULT_DISPLAYSPEED = Integer.valueOf(0);
    /**
     * Wire tags follow the constructor's argument order: time 1, displaySpeed 2, realSpeed 3,
     * vehicleGear 4, steeringAngle 5, steeringAngleSpeed 6. The two speed and angle values typed
     * FLOAT are realSpeed and steeringAngle; the rest are integers.
     */
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer displaySpeed;
    @ProtoField(tag = 3, type = Datatype.FLOAT)
    public final Float realSpeed;
    @ProtoField(tag = 5, type = Datatype.FLOAT)
    public final Float steeringAngle;
    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer steeringAngleSpeed;
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long time;
    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer vehicleGear;

    public static final class Builder extends com.squareup.wire.Message.Builder<YDNCarInfo> {
        public Integer displaySpeed;
        public Float realSpeed;
        public Float steeringAngle;
        public Integer steeringAngleSpeed;
        public Long time;
        public Integer vehicleGear;

        public Builder() {}

        public Builder displaySpeed(Integer displaySpeed) {
            this.displaySpeed = displaySpeed;
            return this;
        }

        public Builder realSpeed(Float realSpeed) {
            this.realSpeed = realSpeed;
            return this;
        }

        public Builder steeringAngle(Float steeringAngle) {
            this.steeringAngle = steeringAngle;
            return this;
        }

        public Builder steeringAngleSpeed(Integer steeringAngleSpeed) {
            this.steeringAngleSpeed = steeringAngleSpeed;
            return this;
        }

        public Builder time(Long time) {
            this.time = time;
            return this;
        }

        public Builder vehicleGear(Integer vehicleGear) {
            this.vehicleGear = vehicleGear;
            return this;
        }

        /**
         * Starts from an existing message; null leaves every field null. Each field is an
         * immutable boxed value, so the builder and the source message can share them without one
         * changing the other.
         */
        public Builder(YDNCarInfo message) {
            super(message);
            if (message != null) {
                this.time = message.time;
                this.displaySpeed = message.displaySpeed;
                this.realSpeed = message.realSpeed;
                this.vehicleGear = message.vehicleGear;
                this.steeringAngle = message.steeringAngle;
                this.steeringAngleSpeed = message.steeringAngleSpeed;
            }
        }

        public YDNCarInfo build() {
            return new YDNCarInfo(this);
        }
    }

    public YDNCarInfo(Long time, Integer displaySpeed, Float realSpeed, Integer vehicleGear, Float steeringAngle, Integer steeringAngleSpeed) {
        this.time = time;
        this.displaySpeed = displaySpeed;
        this.realSpeed = realSpeed;
        this.vehicleGear = vehicleGear;
        this.steeringAngle = steeringAngle;
        this.steeringAngleSpeed = steeringAngleSpeed;
    }

    private YDNCarInfo(Builder builder) {
        this(builder.time, builder.displaySpeed, builder.realSpeed, builder.vehicleGear, builder.steeringAngle, builder.steeringAngleSpeed);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof YDNCarInfo)) {
            return false;
        }
        YDNCarInfo o = (YDNCarInfo) obj;
        if (equals(this.time, o.time) && equals(this.displaySpeed, o.displaySpeed) && equals(this.realSpeed, o.realSpeed) && equals(this.vehicleGear, o.vehicleGear) && equals(this.steeringAngle, o.steeringAngle) && equals(this.steeringAngleSpeed, o.steeringAngleSpeed)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Zero means not cached yet, and a message with all fields null hashes to 0, so it is
        // recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            int result2;
            int result3;
            int result4;
            int result5;
            if (this.time != null) {
                result2 = this.time.hashCode();
            } else {
                result2 = 0;
            }
            // Each field's hash is multiplied by 37 once for every field after it. With only time
            // = 1L set, the running value goes 37, 1369, 50653, 1874161 and ends at 69343957.
            // result2 and result3 are reused for later fields once their earlier values have been
            // folded in.
            result2 *= 37;
            if (this.displaySpeed != null) {
                result3 = this.displaySpeed.hashCode();
            } else {
                result3 = 0;
            }
            result3 = (result2 + result3) * 37;
            if (this.realSpeed != null) {
                // Float.hashCode works on the bit pattern, so 0.0f and -0.0f give different
                // hashes.
                result4 = this.realSpeed.hashCode();
            } else {
                result4 = 0;
            }
            result4 = (result3 + result4) * 37;
            if (this.vehicleGear != null) {
                result5 = this.vehicleGear.hashCode();
            } else {
                result5 = 0;
            }
            result5 = (result4 + result5) * 37;
            if (this.steeringAngle != null) {
                result3 = this.steeringAngle.hashCode();
            } else {
                result3 = 0;
            }
            result = (result5 + result3) * 37;
            if (this.steeringAngleSpeed != null) {
                result2 = this.steeringAngleSpeed.hashCode();
            } else {
                result2 = 0;
            }
            result += result2;
            this.hashCode = result;
        }
        return result;
    }

    static {
        // DEFAULT_DISPLAYSPEED already holds 0 from its initializer when this block runs, and each
        // line reads the constant assigned on a line before it. Moving a line earlier would leave
        // that default null.
        DEFAULT_REALSPEED = Float.valueOf(0.0f);
        DEFAULT_VEHICLEGEAR = DEFAULT_DISPLAYSPEED;
        DEFAULT_STEERINGANGLE = DEFAULT_REALSPEED;
        DEFAULT_STEERINGANGLESPEED = DEFAULT_VEHICLEGEAR;
    }
}
