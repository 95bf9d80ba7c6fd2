/*
 * Gives each fix source the int Wire writes through getValue. No constant uses 0, and readers
 * match by number, so these values must stay unchanged.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * Where the fix of a coordinate upload came from (proto enum): the GPS provider or the network.
 * The values are this program's own; the maker's .proto files are not in the tree.
 */
public enum GPSSource implements ProtoEnum {
    GPSSourceFromGPSModel(1),
    GPSSourceFromNetwork(2);

    private final int value;

    GPSSource(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
