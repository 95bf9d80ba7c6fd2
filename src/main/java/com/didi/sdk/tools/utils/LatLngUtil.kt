/*
 * Validates a latitude/longitude pair; both functions run the same check.
 */
package com.didi.sdk.tools.utils

/**
 * 经纬度校验：数值合法、在范围内且不是 (0, 0)。
 */
object LatLngUtil {

    /**
     * Both bounds are inclusive, and a zero on only one axis still passes.
     */
    @JvmStatic
    fun isValid(lat: Double, lng: Double): Boolean =
        !lat.isNaN() && !lng.isNaN() && lat in -90.0..90.0 && lng in -180.0..180.0 && !(lat == 0.0 && lng == 0.0)

    @JvmStatic
    fun isValidLatLng(lat: Double, lng: Double): Boolean = isValid(lat, lng)
}
