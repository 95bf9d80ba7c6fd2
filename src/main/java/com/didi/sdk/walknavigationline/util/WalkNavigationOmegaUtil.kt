/*
 * Reports a walking-navigation status code to OmegaSDK under an event name picked from the
 * entrance scene.
 */
package com.didi.sdk.walknavigationline.util

import com.didichuxing.omega.sdk.init.OmegaSDK

object WalkNavigationOmegaUtil {
    /**
     * Status codes sent as the "status" parameter of the tracked event.
     */
    const val STATUS_OVER_DISTANCE_LIMIT = 1
    const val STATUS_NO_RESULT = 2
    const val STATUS_RESULT_CURVE = 3
    const val STATUS_REQUEST_FAILED = 4
    const val STATUS_LOCATION_FAILED = 5
    const val STATUS_RESULT_STRAIGHT_LINE = 6

    fun trackWalkNavigationSW(orderId: String?, status: Int, entranceSence: String) {
        val params = HashMap<String, Any>()
        // A null or blank order id leaves "orderId" out of the event entirely.
        if (!orderId.isNullOrBlank())
            params["orderId"] = orderId
        params["status"] = status

        var event = "map_walk_navigation_sw"
        // The wait-pick entrance and any unmatched scene keep the default event name.
        when (entranceSence) {
            WalkNavigationConstant.ON_TRIP_ENTRANCE -> {
                event = "map_dropoff_walk_navigation_sw"
            }
            WalkNavigationConstant.ORDER_END_ENTRANCE->{
                event = "map_finish_walk_navigation_sw"
            }
        }
        OmegaSDK.trackEvent(event, params)
    }
}
