/*
 * Gson model of the report answer; data is null when the reply carries no data object.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of dDrunkReport: the text shown after the driver's drunk-passenger report.
 */
public class DrunkReportResult extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    /**
     * Title and content are null when missing from the reply.
     */
    public static class Data implements Serializable {
        @SerializedName("title")
        public String title;

        @SerializedName("content")
        public String content;
    }
}
