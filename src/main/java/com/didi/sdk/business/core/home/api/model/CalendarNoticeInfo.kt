/*
 * Gson model of one order-boom reminder, the type HomeBusinessServiceProvider.addOrderBoomNotice
 * takes. Every field has a default, so a partial answer still parses.
 */
package com.didi.sdk.business.core.home.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An order-boom reminder: the boom period the server notice names (date and time range) and the
 * calendar event that reminds the driver of it (title, description, start and end in epoch
 * milliseconds, minutes of warning before the start).
 */
class CalendarNoticeInfo : Serializable {

    @SerializedName("boom_date")
    var boomDate: String? = null

    @SerializedName("boom_range")
    var boomRange: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    /**
     * Stays 0 when the answer has no start_time; end_time below behaves the same way.
     */
    @SerializedName("start_time")
    var startTime: Long = 0

    @SerializedName("end_time")
    var endTime: Long = 0

    /**
     * Gson builds the object through its no-argument constructor, so a missing remind_minutes
     * keeps 15.
     */
    @SerializedName("remind_minutes")
    var remindMinutes: Int = DEFAULT_REMIND_MINUTES

    companion object {
        const val DEFAULT_REMIND_MINUTES = 15
    }
}
