package com.didi.sdk.walknavigationline.util

import com.didi.common.map.model.LatLng
import com.didi.sdk.walknavigationline.model.DoubleGeo
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object DistanceUtil {

    /**
     * Calculate the distance in meters between two DoubleGeo points (haversine formula)
     */
    fun distanceBetween(point1: DoubleGeo?, point2: DoubleGeo?): Double {
        // Returns 0.0 when either point is null, which is the same result as two identical points.
        var d = 0.0
        if (point1 != null && point2 != null) {
            // Coordinates are cut to Float before subtracting, so this overload loses precision
            // compared with the LatLng one.
            val a = rad(point2.lat.toFloat().toDouble() - point1.lat.toFloat())
            val b = rad(point2.lng.toFloat().toDouble() - point1.lng.toFloat())
            val radLatitude1 = rad(point1.lat.toFloat().toDouble())
            val radLatitude2 = rad(point2.lat.toFloat().toDouble())
            // Worked example: two points 0.001 degrees of latitude apart give h of about 7.6e-8
            // and a distance of about 111 meters.
            val h = sin(a / 2) * sin(a / 2) +
                    sin(b / 2) * sin(b / 2) * cos(radLatitude1) * cos(radLatitude2)
            // 6371.0 km is the mean earth radius
            d = 2 * atan2(sqrt(h), sqrt(1 - h)) * 6371.0 * 1000
        }
        return d
    }

    /**
     * Calculate the distance in meters between two points according to longitude and latitude
     */
    fun distanceBetween(point1: LatLng?, point2: LatLng?): Double {
        // Returns 0.0 when either point is null, so callers cannot tell a missing point from zero
        // distance.
        var d = 0.0
        if (point1 != null && point2 != null) {
            val a = rad(point2.latitude - point1.latitude)
            val b = rad(point2.longitude - point1.longitude)
            val radLatitude1 = rad(point1.latitude)
            val radLatitude2 = rad(point2.latitude)
            val h = sin(a / 2) * sin(a / 2) +
                    sin(b / 2) * sin(b / 2) * cos(radLatitude1) * cos(radLatitude2)
            // 6371.0 km is the mean earth radius
            d = 2 * atan2(sqrt(h), sqrt(1 - h)) * 6371.0 * 1000
        }
        return d
    }

    // Converts degrees to radians
    private fun rad(d: Double): Double {
        return d * PI / 180.0
    }
}
