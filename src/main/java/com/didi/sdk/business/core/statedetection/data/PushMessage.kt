/*
 * Mirrors StateDetectBean field for field, except that the two info lists stay raw text here.
 * Absent numbers read as 0 and absent texts as null.
 */
package com.didi.sdk.business.core.statedetection.data

import com.google.gson.annotations.SerializedName

/**
 * The pushed result of a listening check, as its JSON text arrives. strong_info and weak_info are
 * JSON texts themselves (lists of StateDetectBean.StrongInfo / WeakInfo), parsed by the view model.
 */
class PushMessage {
    /**
     * status, code and flag keep 0 when the JSON lacks them.
     */
    @SerializedName("status")
    var status: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("code")
    var code: Int = 0

    @SerializedName("strong_info")
    var strongInfo: String? = null

    @SerializedName("flag")
    var flag: Int = 0

    @SerializedName("extra")
    var extra: String? = null

    @SerializedName("weak_info")
    var weakInfo: String? = null

    @SerializedName("timestamp")
    var timestamp: Long = 0L
}
