/*
 * Gson maps "data" and its "order_list" into the nested classes; each RecordData gives, for one
 * order id, how long its recording runs on.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of dCheckVoiceRecord: the orders whose trip recording goes on after the trip, and for how
 * long.
 */
public class NCheckVoiceRecordResponse extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("order_list")
        public ArrayList<RecordData> orderList;

        public static class RecordData {
            @SerializedName("oid")
            public String orderId;

            /** Seconds the recording is extended by. */
            @SerializedName("voice_record_extension_time")
            public Long voiceRecordExtensionTime;

            /**
             * Left at 0 when the key is absent.
             */
            @SerializedName("base_product_id")
            public int baseProductId;
        }
    }
}
