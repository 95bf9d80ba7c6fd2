/*
 * Assigns each filter reason the int Wire writes through getValue, with Unknown taking 0. Readers
 * decode by number, so these numbers must stay fixed for data already sent.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * Why a broadcast order was filtered on this device (proto enum), reported with the filtered
 * order. The values are this program's own; the maker's .proto files are not in the tree.
 */
public enum DriverOrderFilterType implements ProtoEnum {
    kDriverOrderFilterTypeUnknown(0),
    kDriverOrderFilterTypeOrderServing(1),
    kDriverOrderFilterTypeSetting(2);

    private final int value;

    DriverOrderFilterType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
