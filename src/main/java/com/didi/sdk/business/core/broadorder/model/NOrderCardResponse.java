/*
 * Gson maps data to a BroadOrder and leaves it null when the answer has none. errno and errmsg
 * come from BaseNetResponse.
 */
package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of dOrderCard/index: the card of an order (a serial order shown beside the serving one).
 */
public class NOrderCardResponse extends BaseNetResponse {

    @SerializedName("data")
    public BroadOrder data;
}
