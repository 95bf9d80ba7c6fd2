/*
 * Gson target for one hot-map recommendation, shown as a card in the panel list.
 */
package com.didi.sdk.business.core.hotmap.mode

import com.google.gson.annotations.SerializedName

/**
 * A rewarded place the hot map recommends: where it is, how far, and its tags, labels and extra
 * lines.
 */
class RewardRecommend {
    @SerializedName("recommend_id")
    var recommendId: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("distance_desc")
    var distanceDesc: String? = null

    /**
     * These are plain doubles, so a missing coordinate reads as 0.0 rather than null.
     */
    @SerializedName("lat")
    var latitude: Double = 0.0

    @SerializedName("lng")
    var longitude: Double = 0.0

    @SerializedName("tags")
    var tags: List<String>? = null

    @SerializedName("labels")
    var labels: List<String>? = null

    @SerializedName("extra_infos")
    var extraInfos: List<String>? = null
}
