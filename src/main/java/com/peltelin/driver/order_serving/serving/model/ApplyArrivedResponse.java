/*
 * Gson puts the server's "data" object into an InterceptModel; interceptModel returns it and is
 * null when the answer had no data.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of dApplyArrived: the dialog (intercept model) to show for the early-arrival request.
 */
public class ApplyArrivedResponse extends BaseNetResponse {

    @SerializedName("data")
    public InterceptModel data;

    public InterceptModel interceptModel() {
        return data;
    }
}
