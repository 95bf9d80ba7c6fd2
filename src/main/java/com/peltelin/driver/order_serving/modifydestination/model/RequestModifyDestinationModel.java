/*
 * Gson model with the same shape as ModifyDestinationResultModel but a separate type; it is
 * Serializable, so it can be put in an Intent.
 */
package com.peltelin.driver.order_serving.modifydestination.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A passenger's request to change the destination of an order, as the local broadcast
 * action_request_modify_destination carries it (extra "dataModel"): the order and the new
 * destination.
 */
public class RequestModifyDestinationModel implements Serializable {

    @SerializedName(value = "oid", alternate = {"order_id", "orderId"})
    public String oid;

    /**
     * A missing coordinate reads as 0.0, since the field is a primitive double.
     */
    @SerializedName(value = "to_lat", alternate = {"lat"})
    public double toLat;

    @SerializedName(value = "to_lng", alternate = {"lng"})
    public double toLng;

    @SerializedName(value = "to_addr", alternate = {"addr"})
    public String toAddr;
}
