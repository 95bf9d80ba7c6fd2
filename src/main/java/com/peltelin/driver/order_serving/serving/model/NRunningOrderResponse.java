/*
 * Gson maps "data" into mData with the running order's oid and travel_id; mData itself may be
 * null, so callers check it before reading oid.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of dGetRunningOrder: the driver's order in service, if any (an empty oid means none).
 */
public class NRunningOrderResponse extends BaseNetResponse {

    @SerializedName("data")
    public Data mData;

    public static class Data {
        @SerializedName("oid")
        public String oid;

        @SerializedName("travel_id")
        public String travelId;
    }
}
