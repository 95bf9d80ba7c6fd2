/*
 * A Gson model in which each field maps to a snake_case JSON key and defaults to null, so absent
 * keys leave null instead of failing.
 */
package com.didi.sdk.business.core.assistantwindow.api.model

import com.google.gson.annotations.SerializedName

/**
 * The order-boom (peak) schedule of the assistant window: its time ranges in server seconds, and
 * how many seconds before a range starts it is announced.
 */
data class OrderBoomConf(
    @SerializedName("server_time_diff")
    val serverTimeDiff: Long? = null,
    @SerializedName("boom_ranges")
    val boomRanges: List<BoomRange>? = null
) {
    data class BoomRange(
        @SerializedName("start_time")
        val startTime: Long? = null,
        @SerializedName("end_time")
        val endTime: Long? = null
    )
}
