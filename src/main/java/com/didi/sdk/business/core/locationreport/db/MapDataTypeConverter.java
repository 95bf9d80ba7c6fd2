/*
 * Room type converters that store MapTrackExtraPointData as a byte column: writing null gives an
 * empty array, and reading null or empty bytes gives null, so a null value round-trips.
 */
package com.didi.sdk.business.core.locationreport.db;

import androidx.room.TypeConverter;

import com.didi.mapbizinterface.protobuf.MapTrackExtraPointData;
import com.squareup.wire.Wire;

public final class MapDataTypeConverter {

    private MapDataTypeConverter() {
        // do nothing
    }

    @TypeConverter
    public static MapTrackExtraPointData fromBytes(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        } else {
            MapTrackExtraPointData mapTrackExtraPointData = null;
            final Wire wire = new Wire();
            // Any parse failure is swallowed and yields null, so corrupt bytes read back as a
            // missing value rather than failing the query.
            try {
                mapTrackExtraPointData = wire.parseFrom(data, MapTrackExtraPointData.class);
            } catch (final Exception e) {
                // ignore it
            }
            return mapTrackExtraPointData;
        }
    }

    @TypeConverter
    public static byte[] toBytes(MapTrackExtraPointData data2Write) {
        if (data2Write == null) {
            return new byte[0];
        } else {
            return data2Write.toByteArray();
        }
    }

}
