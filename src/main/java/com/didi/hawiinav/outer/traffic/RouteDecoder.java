/*
 * A static decoder that walks the bytes once with a DataInputStream and builds a RouteResult of
 * RouteSegment objects. Each count and image length is checked against the bytes still unread
 * before it is used, so a corrupt value fails with IOException instead of driving a long loop or a
 * huge allocation.
 */
package com.didi.hawiinav.outer.traffic;

import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.hawiinav.route.data.RouteResult;
import com.didi.hawiinav.route.model.RouteSegment;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.traffic.TrafficEvent;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Decodes the binary route answer. Layout (big-endian, as written by java.io.DataOutputStream):
 * <pre>
 * int segmentCount
 * segmentCount times:
 *   UTF    summary                     (writeUTF)
 *   int    eventCount
 *   eventCount times:
 *     int    eventId, eventType, informType, shapeType, speed, startCoord, endCoord
 *     double startLat, startLng, endLat, endLng
 *   int    imageLength                 (-1: no image)
 *   byte[imageLength] image
 * </pre>
 * Truncated or inconsistent bytes throw IOException; null or empty bytes give null.
 */
public final class RouteDecoder {

    private RouteDecoder() {
    }

    /**
     * @param traceId    request trace id, null when unknown
     * @param routeIndex index of the route being decoded, -1 when unknown
     * @param navigation navigation session the route belongs to (may be null)
     * @param routeId    id of the route being decoded, -1 when unknown
     */
    public static RouteResult decode(byte[] data, String traceId, int routeIndex,
                                     NavigationWrapper_V2 navigation, long routeId) throws IOException {
        // Null or empty input gives null, while a valid stream with zero segments gives an empty,
        // non-null result.
        if (data == null || data.length == 0) {
            return null;
        }
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        RouteResult result = new RouteResult();
        int segmentCount = readCount(in);
        for (int s = 0; s < segmentCount; s++) {
            RouteSegment segment = new RouteSegment(in.readUTF());
            int eventCount = readCount(in);
            for (int e = 0; e < eventCount; e++) {
                segment.events.add(readEvent(in));
            }
            int imageLength = in.readInt();
            if (imageLength >= 0) {
                // This is checked before allocating, so a length of 2_000_000_000 in a 100-byte
                // buffer throws instead of allocating the array.
                if (imageLength > in.available()) {
                    throw new IOException("Route exception: image length " + imageLength + " beyond data");
                }
                segment.imageData = new byte[imageLength];
                in.readFully(segment.imageData);
            } else if (imageLength != -1) {
                throw new IOException("Route exception: bad image length " + imageLength);
            }
            result.segments.add(segment);
        }
        // Bytes after the last segment are not read or checked.
        return result;
    }

    private static int readCount(DataInputStream in) throws IOException {
        int count = in.readInt();
        // For a byte-array stream, available() is the exact count of unread bytes. Each item takes
        // at least one byte, so, for example, a count of 20 with 10 bytes left cannot be valid.
        if (count < 0 || count > in.available()) {
            throw new IOException("Route exception: bad count " + count);
        }
        return count;
    }

    private static TrafficEvent readEvent(DataInputStream in) throws IOException {
        TrafficEvent event = new TrafficEvent();
        // The fields must be read in the writer's order: seven ints, then four doubles, which is
        // 60 bytes per event.
        event.eventId = in.readInt();
        event.eventType = in.readInt();
        event.informType = in.readInt();
        event.shapeType = in.readInt();
        event.speed = in.readInt();
        event.startCoord = in.readInt();
        event.endCoord = in.readInt();
        // Java evaluates arguments left to right, so the first double read is the latitude and the
        // second is the longitude.
        event.startPoint = new LatLng(in.readDouble(), in.readDouble());
        event.endPoint = new LatLng(in.readDouble(), in.readDouble());
        return event;
    }
}
