/*
 * Kotlin object that sends one trip-end help-tap event with its four attributes in a HashMap;
 * @JvmStatic makes it callable from Java as TripTracker.track(...).
 */
package com.peltelin.driver.util

import com.didi.sdk.business.api.OmegaTracker

/**
 * Tracking events of the trip-end page.
 */
object TripTracker {

    /** The driver tapped the help (customer service) entry of the page. */
    @JvmStatic
    fun track(pageId: String?, orderId: String?, travelId: String?, orderStatus: Int) {
        // Null ids go into the map as null values, and orderStatus is boxed to Int.
        OmegaTracker.getInstance().trackEvent(
            "hh_tripfinish_help_ck",
            hashMapOf<String, Any?>(
                "page" to pageId,
                "order_id" to orderId,
                "travel_id" to travelId,
                "order_status" to orderStatus
            )
        )
    }
}
