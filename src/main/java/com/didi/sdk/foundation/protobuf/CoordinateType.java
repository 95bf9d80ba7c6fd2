/*
 * Gives each coordinate system the int that Wire writes for it through getValue; readers match by
 * number, so changing a number changes what existing data means.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * Coordinate system of a position (proto enum): WGS-84, BD-09 or GCJ-02, numbered as the location
 * module's codes (1 BD-09, 2 GCJ-02).
 */
public enum CoordinateType implements ProtoEnum {
    WGS_84(0),
    BD_09(1),
    GCJ_02(2);

    private final int value;

    CoordinateType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
