package com.didi.sdk.business.core.orderselector.model

import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * The answer of the instant order list request.
 */
class InstantOrderListResponse : BaseNetResponse() {

    @SerializedName("data")
    var data: OrderInfo? = null

    class OrderInfo {
        @SerializedName("order_list")
        var broadOrders: MutableList<BroadOrder>? = null

        @SerializedName("has_more")
        var hasMore: Int = 0

        /** Why the driver may not pick orders (with errno DISALLOW). */
        @SerializedName("disable_info")
        var disableInfo: DisableInfo? = null

        /** A state of the driver the page shows instead of the list (other errnos). */
        @SerializedName("status_info")
        var statusResponse: StatusResponse? = null

        /** A copy without the orders that carry no oid. */
        fun normalized(): OrderInfo {
            val copy = OrderInfo()
            copy.broadOrders = broadOrders?.filter { it != null && !it.mOid.isNullOrEmpty() }?.toMutableList()
                ?: mutableListOf()
            copy.hasMore = hasMore
            copy.disableInfo = disableInfo
            copy.statusResponse = statusResponse
            return copy
        }

        fun hasMore(): Boolean = hasMore == 1
    }

    class DisableInfo {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("content")
        var content: String? = null
    }

    class StatusResponse {
        @SerializedName("status")
        var status: Int = 0

        @SerializedName("title")
        var title: String? = null

        @SerializedName("content")
        var content: String? = null
    }
}
