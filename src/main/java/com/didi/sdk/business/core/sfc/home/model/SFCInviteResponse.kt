/*
 * Gson model of the invite answer; data and travelId stay null when their keys are absent.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * Answer of dInvitePassenger: on success the travel the passenger was invited to.
 */
class SFCInviteResponse : BaseNetResponse() {

    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("travel_id")
        var travelId: String? = null
    }
}
