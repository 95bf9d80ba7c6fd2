/*
 * Gson model of one route stop whose fields map one-to-one to the JSON keys; it is Serializable,
 * so it can be put in an Intent or Bundle as a serializable extra.
 */
package com.peltelin.driver.order_serving.carpool.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One stop of a carpool travel's route plan: the order it belongs to and the point to go to.
 */
public class NRoutePlanData implements Serializable {

    @SerializedName("oid")
    public String oid;

    /** 1 picks the passenger up, 2 drops them off. */
    @SerializedName("type")
    public int type;

    @SerializedName("lat")
    public double lat;

    @SerializedName("lng")
    public double lng;

    @SerializedName("name")
    public String name;
}
