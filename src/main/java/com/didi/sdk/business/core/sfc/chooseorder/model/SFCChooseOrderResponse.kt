/*
 * Gson model of the choose-order answer, nested as tabs of orders. toChooseOrderPage reduces it to
 * the title and tab list the screen uses.
 */
package com.didi.sdk.business.core.sfc.chooseorder.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * Answer of dGetSfcChooseOrderPage: the pages (tabs) of orders that match a published travel.
 */
class SFCChooseOrderResponse : BaseNetResponse() {

    @SerializedName("title")
    var title: String? = null

    @SerializedName("pages")
    var pages: List<Page>? = null

    /**
     * A missing pages key becomes an empty list, so the screen never receives null pages. The tabs
     * and their orders are passed on unchanged.
     */
    fun toChooseOrderPage(): ChooseOrderPage = ChooseOrderPage(title, pages.orEmpty())

    class Page {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("orders")
        var orders: List<Order>? = null
    }

    class Order {
        @SerializedName("oid")
        var oid: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("from_name")
        var fromName: String? = null

        @SerializedName("to_name")
        var toName: String? = null

        @SerializedName("departure_text")
        var departureText: String? = null
    }
}

/**
 * The choose-order page as the screen shows it.
 */
class ChooseOrderPage(val title: String?, val pages: List<SFCChooseOrderResponse.Page>)
