/*
 * Gson model of the pre-cancel answer. It is open to subclassing, and data stays null when its key
 * is missing.
 */
package com.didi.sdk.business.core.sfc.chooseorder.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * Answer of dGetPreCancelTravelInfo: what to tell the driver before a travel is cancelled.
 */
open class SFCPreCancelTravelResponse : BaseNetResponse() {

    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("content")
        var content: String? = null
    }
}
