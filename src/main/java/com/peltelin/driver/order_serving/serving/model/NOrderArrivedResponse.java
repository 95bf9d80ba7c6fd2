/*
 * Data extends InterceptModel, so one "data" object carries both the refusal dialog's fields and
 * an optional late_control, which Gson maps to OrderLateControl.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of dArrived. When the server refuses the arrival, "data" holds the dialog to show (an
 * intercept model); on success it may carry the late-arrival control.
 */
public class NOrderArrivedResponse extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    public static class Data extends InterceptModel {
        /**
         * Null when the server sends no late_control.
         */
        @SerializedName("late_control")
        public OrderLateControl lateControl;
    }
}
