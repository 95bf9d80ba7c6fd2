package com.didi.sdk.walknavigationline.util

class WalkNavigationConstant {
    companion object {
        const val HOST = "https://api.map.example/"
        const val REQUEST_WALK_LINE = "navi/v1/order/walking/"
        /**
         * Distances in meters, compared with the result of DistanceUtil.distanceBetween.
         */
        const val DISTANCE_MIN = 20      //Shortest walking distance, calculate walking navigation line
        const val DISTANCE_MAX = 400     //The longest walking distance, calculate walking navigation line

        // =============================== constant entrance ===========================
        const val WAIT_PICK_ENTRANCE = "wait_pick"          //Entrance to wait for pickup
        const val ON_TRIP_ENTRANCE = "on_trip"              //Travel in the car
        const val ORDER_END_ENTRANCE = "order_end"          //order end
    }
}
