/*
 * Gson fills these three fields from the oid, travel_id and status keys; NOrderInfo extends this
 * class and builds its status checks on mStatus.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The part of an order that every serving screen reads: its id, its travel and its status.
 * Status values: 0 accepted (shown on the home page), 1 going to the passenger, 2 arrived and
 * waiting, 4 charging (sending the passenger), 5 charge ended, 6 cancelled.
 */
public class CommonNOrderInfo implements Serializable {

    @SerializedName("oid")
    public String mOrderId;

    @SerializedName("travel_id")
    public String mTravelId;

    /**
     * Defaults to 0, i.e. accepted, when the JSON has no status.
     */
    @SerializedName("status")
    public int mStatus;
}
