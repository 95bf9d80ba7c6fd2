/*
 * Computes the great-circle distance between two latitude/longitude points with the haversine
 * formula, on a sphere of mean radius 6371 km.
 */
package com.didi.sdk.tools.utils

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Distances on the earth's surface.
 */
object DistanceUtil {

    private const val EARTH_RADIUS_METERS = 6371000.0

    /** Great-circle distance in meters between two points given in degrees. */
    @JvmStatic
    fun calcDistance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val h = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2) * sin(dLng / 2)
        // atan2 of sqrt(h) and sqrt(1 - h) gives half the central angle between the points; two
        // equal points give h = 0 and so 0 m.
        return 2 * atan2(sqrt(h), sqrt(1 - h)) * EARTH_RADIUS_METERS
    }
}
