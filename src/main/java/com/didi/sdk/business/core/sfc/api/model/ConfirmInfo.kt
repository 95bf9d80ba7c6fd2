/*
 * Gson model of the confirm dialog's choices. Every field is nullable because any key may be
 * missing from the JSON.
 */
package com.didi.sdk.business.core.sfc.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What the travel confirm dialog offers: the driver's cars and the number of seats.
 */
class ConfirmInfo : Serializable {

    @SerializedName("title")
    var title: String? = null

    @SerializedName("car_items")
    var carItems: List<CarItem>? = null

    @SerializedName("seat_info")
    var seatInfo: SeatInfo? = null

    /**
     * CarItem and SeatInfo must stay Serializable as well. Otherwise, serializing a ConfirmInfo
     * that holds them fails with NotSerializableException.
     */
    class CarItem : Serializable {
        @SerializedName("id")
        var id: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("plate_no")
        var plateNo: String? = null
    }

    class SeatInfo : Serializable {
        @SerializedName("title")
        var title: String? = null

        /** Most seats that can be offered; the dialog falls back to 4 when missing. */
        @SerializedName("count")
        var count: Int? = null
    }
}
