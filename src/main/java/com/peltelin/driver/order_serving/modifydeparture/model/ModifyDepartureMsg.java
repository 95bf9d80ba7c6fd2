/*
 * Gson model of the departure push; alternate names accept the order id under three keys and the
 * departure under two.
 */
package com.peltelin.driver.order_serving.modifydeparture.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * The common push (type 114) telling that the passenger changed the departure of an order: the
 * order and the new departure as the push carries it (sent back unchanged when the driver's app
 * asks for the confirmed departure).
 */
public class ModifyDepartureMsg {

    @SerializedName(value = "oid", alternate = {"order_id", "orderId"})
    public String orderId;

    /**
     * Kept as a raw JsonElement, so any JSON shape is accepted: text, object or null.
     */
    @SerializedName(value = "departure", alternate = {"new_departure"})
    public JsonElement departure;
}
