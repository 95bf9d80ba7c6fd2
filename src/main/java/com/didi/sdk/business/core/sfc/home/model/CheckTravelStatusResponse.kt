/*
 * Gson model of the travel status answer. data and travelStatus stay null when the server leaves
 * them out, and status only reads travelStatus.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * Answer of dCheckTravelStatus: the travel's current status.
 */
class CheckTravelStatusResponse : BaseNetResponse() {

    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("travel_status")
        var travelStatus: Int? = null

        /** The same status under the name older callers read. */
        val status: Int?
            get() = travelStatus
    }
}
