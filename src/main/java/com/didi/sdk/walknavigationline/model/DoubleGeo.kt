package com.didi.sdk.walknavigationline.model

/**
 * A walk-line point in degrees (latitude, longitude) kept as doubles.
 */
data class DoubleGeo(var lat: Double, var lng: Double)
