/*
 * Static geometry helpers with no state: a point-in-boxes test against three fixed
 * longitude/latitude rectangles, and a spherical great-circle distance.
 */
package com.didichuxing.bigdata.dp.locsdk;

/**
 * Coordinate helpers: distance on the earth and the Japan boundary, where fixes are not shifted to
 * GCJ-02.
 */
public class EvilTransform {
    /**
     * The WGS84 equatorial radius in meters, used here as the radius of a perfect sphere.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * Rough boxes around the Japanese islands: main islands (Kyushu to Honshu up to 40.5N, then
     * northern Honshu and Hokkaido east of 139.0) and the Ryukyu islands. Coordinates are
     * (minLng, minLat, maxLng, maxLat).
     */
    private static final double[][] JAPAN_BOXES = {
            {129.3, 30.9, 146.0, 40.5},
            {139.0, 40.5, 146.0, 45.6},
            {122.9, 24.0, 131.4, 30.9},
    };

    /**
     * Whether the point lies inside Japan. Points on the Korean peninsula, in mainland China and on
     * the Russian mainland coast are outside all boxes.
     */
    public static boolean isInJapan(double lng, double lat) {
        for (double[] box : JAPAN_BOXES) {
            // Edges are inclusive, and the boxes share the edges at 40.5N and 30.9N, so a point on
            // those lines matches the first box in the array that covers it.
            if (lng >= box[0] && lat >= box[1] && lng <= box[2] && lat <= box[3]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Great-circle distance in meters between two points (haversine).
     */
    public static double distanceMeters(double lngA, double latA, double lngB, double latB) {
        double radLatA = Math.toRadians(latA);
        double radLatB = Math.toRadians(latB);
        double dLat = radLatB - radLatA;
        double dLng = Math.toRadians(lngB) - Math.toRadians(lngA);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(radLatA) * Math.cos(radLatB) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Math.min clamps rounding that can push sqrt(h) slightly above 1 for near-antipodal
        // points, where asin would return NaN. For example, points one degree of latitude apart
        // give about 111,319 m.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
