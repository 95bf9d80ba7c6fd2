/*
 * Gson model of one order-list page, shared by both list requests of SFCApi. Each PassengerCard
 * carries its ids and an Info block of display texts. Nullable fields stay null when their key is
 * absent.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * Answer of dGetSfcOrderList / dBusinessOrderList: one page of passenger orders matching the
 * driver's filters.
 */
class SFCOrderResponse : BaseNetResponse() {

    @SerializedName("data")
    var data: OrderData? = null

    class OrderData {
        @SerializedName("list")
        var list: List<PassengerCard>? = null

        /**
         * Defaults to false, so a page without has_more reports no further page.
         */
        @SerializedName("has_more")
        var hasMore: Boolean = false

        @SerializedName("platform_rules")
        var platformRules: List<String>? = null
    }

    class PassengerCard {
        @SerializedName("card_id")
        var cardId: String? = null

        @SerializedName("oid")
        var oid: String? = null

        @SerializedName("gvid")
        var gvid: String? = null

        /**
         * Nullable, unlike hasMore, so a missing seat_count stays null rather than 0.
         */
        @SerializedName("seat_count")
        var seatCount: Int? = null

        @SerializedName("info")
        var info: Info? = null
    }

    class Info {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("from_name")
        var fromName: String? = null

        /**
         * from_ids arrives as a single string, not a list; to_ids is the same.
         */
        @SerializedName("from_ids")
        var fromIds: String? = null

        @SerializedName("to_name")
        var toName: String? = null

        @SerializedName("to_ids")
        var toIds: String? = null

        @SerializedName("departure_text")
        var departureText: String? = null

        @SerializedName("price_text")
        var priceText: String? = null
    }
}
