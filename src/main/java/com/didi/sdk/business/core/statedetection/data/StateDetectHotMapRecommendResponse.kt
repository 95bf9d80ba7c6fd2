/*
 * Gson maps the response's data object to recommend, which holds the area's texts and its
 * coordinates. lat and lng read 0.0 when absent.
 */
package com.didi.sdk.business.core.statedetection.data

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Answer of dHeatMapRecommend: the busy area recommended to the driver.
 */
class StateDetectHotMapRecommendResponse : BaseNetResponse() {

    @SerializedName("data")
    var recommend: Recommend? = null

    /**
     * Serializable, so it can be passed along in a Bundle.
     */
    class Recommend : Serializable {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("desc")
        var desc: String? = null

        @SerializedName("lat")
        var lat: Double = 0.0

        @SerializedName("lng")
        var lng: Double = 0.0
    }
}
