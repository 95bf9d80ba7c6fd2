/*
 * Gson target for the order-boom chart. OrderBoomActivity shows its title and points and requests
 * privileges by its boom date and range. When notice is absent, it builds a reminder from these
 * fields.
 */
package com.didi.sdk.business.core.home.orderboom.model

import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * The order-boom page's chart (dOrderBoom): the boom period, the expected orders of each time slot,
 * and the reminder the driver can add for it.
 */
class PrivilegeChartResponse : BaseNetResponse() {

    @SerializedName("data")
    var data: PrivilegeChartData? = null

    class PrivilegeChartData {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("subtitle")
        var subtitle: String? = null

        @SerializedName("boom_date")
        var boomDate: String? = null

        @SerializedName("boom_range")
        var boomRange: String? = null

        @SerializedName("points")
        var points: List<ChartPoint>? = null

        @SerializedName("notice")
        var notice: CalendarNoticeInfo? = null
    }

    class ChartPoint {
        @SerializedName("label")
        var label: String? = null

        /**
         * Defaults to 0.0 when missing; whole values are shown without decimals, so 12.0 appears
         * as 12.
         */
        @SerializedName("value")
        var value: Double = 0.0
    }
}
