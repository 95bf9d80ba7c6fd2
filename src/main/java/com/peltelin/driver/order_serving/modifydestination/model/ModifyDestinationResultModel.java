/*
 * Gson model whose keys also accept the short names lat, lng and addr; it is Serializable, so it
 * can be the serializable extra ModifyDestinationHelper reads.
 */
package com.peltelin.driver.order_serving.modifydestination.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The destination a passenger changed, as the local broadcast action_destination_modified_by_passenger
 * carries it: the order and its new destination.
 */
public class ModifyDestinationResultModel implements Serializable {

    @SerializedName(value = "oid", alternate = {"order_id", "orderId"})
    public String oid;

    /**
     * A primitive double, so a missing key leaves 0.0; toLng works the same way.
     */
    @SerializedName(value = "to_lat", alternate = {"lat"})
    public double toLat;

    @SerializedName(value = "to_lng", alternate = {"lng"})
    public double toLng;

    @SerializedName(value = "to_addr", alternate = {"addr"})
    public String toAddr;
}
