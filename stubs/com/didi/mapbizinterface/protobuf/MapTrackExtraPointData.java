/*
 * Stand-in for the maker's map business interface SDK (com.didi.mapbizinterface), not available
 * here: the map's extra data of a track point, a Wire message. Its callers only write it to bytes
 * and parse it back, so it carries no fields of its own.
 */
package com.didi.mapbizinterface.protobuf;

import com.squareup.wire.Message;

public final class MapTrackExtraPointData extends Message {

    public MapTrackExtraPointData() {
    }

    private MapTrackExtraPointData(Builder builder) {
        this();
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MapTrackExtraPointData;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<MapTrackExtraPointData> {
        public Builder() {
        }

        public Builder(MapTrackExtraPointData message) {
            super(message);
        }

        @Override
        public MapTrackExtraPointData build() {
            return new MapTrackExtraPointData(this);
        }
    }
}
