/*
 * Two validity checks on a DLocation's numeric fields.
 */
package com.didichuxing.bigdata.dp.locsdk.common.ext

import com.didichuxing.bigdata.dp.locsdk.common.DLocation

fun DLocation.locCorrect(): Boolean {
    // Rejects the exact (0,0) point and anything past ±180 longitude or ±90 latitude; the bounds
    // themselves pass, and so does NaN, which isNaNError catches.
    return !(longitude == 0.0 && latitude == 0.0) && !(longitude > 180 || latitude > 90 || longitude < -180 || latitude < -90)
}

fun DLocation.isNaNError(): Boolean {
    return latitude.isNaN() || longitude.isNaN() || accuracy.isNaN() || bearing.isNaN() || speed.isNaN()
}
