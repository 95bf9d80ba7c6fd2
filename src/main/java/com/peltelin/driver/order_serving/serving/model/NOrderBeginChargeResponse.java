/*
 * Gson maps "data" into Data; fields whose keys are missing stay null, so both must be checked
 * before use.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of dBeginCharge. An intercept url means the passenger must be verified first (a web page);
 * the record info says whether the trip is recorded.
 */
public class NOrderBeginChargeResponse extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("intercept_url")
        public String intercept_url;

        /**
         * Same shape as the record info on NOrderInfo, where flag 1 means recorded.
         */
        @SerializedName("record_info")
        public RecordInfo recordInfo;
    }
}
