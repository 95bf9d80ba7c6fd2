/*
 * Gson model of the route-planning answer; errno and errmsg come from BaseNetResponse, and the
 * stops sit under data.list in the server's order.
 */
package com.peltelin.driver.order_serving.carpool.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of dQueryRoutePlanning: the ordered stops of a carpool travel.
 */
public class QueryRoutePlanningResponse extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("list")
        public List<NRoutePlanData> list;

        /**
         * Returns the list itself, which is null when the JSON has no list.
         */
        public List<NRoutePlanData> getRoutePlanDatas() {
            return list;
        }
    }
}
