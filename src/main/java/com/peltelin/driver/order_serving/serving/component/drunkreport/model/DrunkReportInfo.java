/*
 * Gson model of the report-info answer; data stays null when the reply has no data object, so
 * readers must check it before use.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of dGetDrunkReportInfo: the question the driver may answer about a drunk passenger while
 * waiting.
 */
public class DrunkReportInfo extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    /**
     * Serializable, so it can be put into an Intent or Bundle extra.
     */
    public static class Data implements Serializable {
        @SerializedName("question_id")
        public String questionId;

        @SerializedName("title")
        public String title;

        @SerializedName("content")
        public String content;
    }
}
