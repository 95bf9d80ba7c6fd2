/*
 * Gson maps data to orderList. Data and SelectorOrder are plain Serializable holders of the card's
 * texts and its orders.
 */
package com.didi.sdk.business.core.statedetection.data

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Answer of dGetCyborgOrderList/index: one card with a title, a header icon and the orders around
 * the driver.
 */
class StateDetectSelectorOrderListResponse : BaseNetResponse() {

    /**
     * Null when the response has no data object.
     */
    @SerializedName("data")
    var orderList: Data? = null

    class Data : Serializable {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("head_icon_url")
        var headIconUrl: String? = null

        /**
         * Null or empty orders leave the card out of the check screen's list.
         */
        @SerializedName("orders")
        var orders: List<SelectorOrder>? = null
    }

    class SelectorOrder : Serializable {
        @SerializedName("order_id")
        var orderId: String? = null

        @SerializedName("start_name")
        var startName: String? = null

        @SerializedName("dest_name")
        var destName: String? = null

        @SerializedName("price_text")
        var priceText: String? = null

        @SerializedName("distance_text")
        var distanceText: String? = null

        /** Set by the card, not by the server: whether a divider follows this row. */
        @Transient
        var hasDivider: Boolean = false
    }
}
