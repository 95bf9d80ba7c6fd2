/*
 * Gson maps "data"."total_fee" into totalFee; the fee arrives as a string and is not parsed here.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of dEndCharge: the fee of the trip.
 */
public class NOrderEndChargeResponse extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        /**
         * Null when the key is absent.
         */
        @SerializedName("total_fee")
        public String totalFee;
    }
}
