/*
 * Gson model of the time picker answer. Unlike the other answers here, its payload sits under
 * dialog_info instead of data. All fields are nullable and stay null when absent.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * Answer of dGetSfcTimePicker: the departure times a passenger accepts, for the invite's time picker.
 */
class SFCTimePickerResponse : BaseNetResponse() {

    @SerializedName("dialog_info")
    var dialogInfo: DialogInfo? = null

    class DialogInfo {
        /** Accepted departure times in milliseconds, ascending. */
        @SerializedName("departure_times")
        var departureTimes: List<Long>? = null

        @SerializedName("departure_range")
        var departureRange: DepartureRange? = null

        /**
         * Title and subtitle texts of the picker, each null if not sent.
         */
        @SerializedName("time_picker_info")
        var timePickerInfo: TimePickerInfo? = null
    }

    class DepartureRange {
        /**
         * A boxed Long, so a missing start_time stays null rather than 0.
         */
        @SerializedName("start_time")
        var startTime: Long? = null

        @SerializedName("range_times")
        var rangeTimes: List<Long>? = null
    }

    class TimePickerInfo {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("subtitle")
        var subtitle: String? = null
    }
}
