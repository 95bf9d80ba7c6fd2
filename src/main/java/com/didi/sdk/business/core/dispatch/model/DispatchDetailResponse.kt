/*
 * Gson model of the detail answer; every field is nullable, so absent keys stay null instead of
 * taking a default.
 */
package com.didi.sdk.business.core.dispatch.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * The answer of the dispatch-detail request: the dispatch's state and texts, and after how many
 * seconds to ask again (delaySeconds).
 */
class DispatchDetailResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        @SerializedName(value = "dispatch_id", alternate = ["dispatchId"])
        var dispatchId: String? = null

        /**
         * Boxed Int: a missing status is null, not 0, so it can be told apart from a real 0.
         */
        @SerializedName(value = "dispatch_status", alternate = ["dispatchStatus"])
        var dispatchStatus: Int? = null

        var title: String? = null

        var content: String? = null

        /**
         * Also boxed: null means the answer gave no interval.
         */
        @SerializedName(value = "delay_seconds", alternate = ["delaySeconds"])
        var delaySeconds: Int? = null
    }
}
