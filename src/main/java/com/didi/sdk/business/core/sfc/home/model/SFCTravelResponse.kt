/*
 * Gson model of the driver's travel list. Each TravelItem carries its route and status texts, an
 * optional Detail, and the orders on it. Each Order names its travel_id and oid.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * Answer of dGetTravelList: the driver's published travels.
 */
class SFCTravelResponse : BaseNetResponse() {

    @SerializedName("data")
    var data: TravelData? = null

    class TravelData {
        @SerializedName("list")
        var list: List<TravelItem>? = null
    }

    class TravelItem {
        @SerializedName("travel_id")
        var travelId: String? = null

        /**
         * A plain Int, so a travel without a status key reads as 0, not null.
         */
        @SerializedName("status")
        var status: Int = 0

        @SerializedName("status_text")
        var statusText: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("from_name")
        var fromName: String? = null

        @SerializedName("to_name")
        var toName: String? = null

        /**
         * Also a plain Long, which defaults to 0 when departure_time is absent.
         */
        @SerializedName("departure_time")
        var departureTime: Long = 0

        @SerializedName("detail")
        var detail: Detail? = null

        @SerializedName("orders")
        var orders: List<Order>? = null
    }

    class Detail {
        @SerializedName("order_id")
        var orderId: String? = null
    }

    class Order {
        @SerializedName("travel_id")
        var travelId: String? = null

        @SerializedName("oid")
        var oid: String? = null
    }
}
