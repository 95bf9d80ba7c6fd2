/*
 * Gson reads the number from "data"."phone" into mPhone; data is null when the answer carries
 * none, so readers must check it first.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of dGetVirtualPhone: the protected (virtual) number that reaches the order's passenger.
 */
public class NGetVirtualPhoneResponse extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("phone")
        public String mPhone;
    }
}
