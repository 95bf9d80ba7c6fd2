/*
 * Thin wrapper that creates a new TripEndBiz on each call and passes the same arguments on. The
 * network manager's returned object is dropped, and a null callback is passed on as it is.
 */
package com.peltelin.driver.order_serving.tripend.appctx

import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse
import com.peltelin.driver.order_serving.tripend.api.TripEndBiz

/**
 * Fetches the trip detail for the trip-end page's components (the same request as the page's).
 */
class TripDetailRepository {

    fun fetchTripDetail(
        oid: String,
        travelId: String?,
        withCountdown: Boolean,
        withSoter: Boolean,
        callback: NetRequestCallback<NTripDetailResponse>?
    ) {
        TripEndBiz().requestTripDetail(oid, travelId, withCountdown, withSoter, callback)
    }
}
