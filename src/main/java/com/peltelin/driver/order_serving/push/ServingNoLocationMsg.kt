/*
 * Holds the no-location push as Gson reads it, accepting any of the listed key names for each
 * field; an absent status stays 0 and an absent order id stays null.
 */
package com.peltelin.driver.order_serving.push

import com.google.gson.annotations.SerializedName

/**
 * The push the server sends when it gets no location of the driver during an order (DMC type
 * 991005): the order and its status.
 */
class ServingNoLocationMsg {

    @SerializedName(value = "oid", alternate = ["order_id", "orderId"])
    var orderId: String? = null

    @SerializedName(value = "order_status", alternate = ["orderStatus", "status"])
    var orderStatus: Int = 0

    override fun toString(): String = "ServingNoLocationMsg(orderId=$orderId, orderStatus=$orderStatus)"
}
