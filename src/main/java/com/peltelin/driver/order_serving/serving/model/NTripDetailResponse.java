/*
 * Gson maps "data" straight into TripEndDetail; this response adds no other fields beyond the base
 * response's.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;

/**
 * Answer of the trip-detail request (dGetTripDetail): the detail of an ended (or cancelled) order,
 * its fees and the trip-end page's texts.
 */
public class NTripDetailResponse extends BaseNetResponse {

    @SerializedName("data")
    public TripEndDetail data;
}
