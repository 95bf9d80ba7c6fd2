package com.didi.sdk.business.core.msg.api.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * One page of a message tab, as IMsgData.createData answers it.
 */
class PagerInfo : BaseNetResponse() {

    @SerializedName("list")
    var items: List<Item>? = null

    @SerializedName("has_more")
    var hasMore: Int = 0

    fun hasMore(): Boolean = hasMore == 1

    /**
     * One message; viewType is one of CardViewType's values and picks the card it is shown on.
     */
    class Item {
        @SerializedName("id")
        var id: String? = null

        @SerializedName("view_type")
        var viewType: Int = 0

        @SerializedName("title")
        var title: String? = null

        @SerializedName("content")
        var content: String? = null

        @SerializedName("image_url")
        var imageUrl: String? = null

        @SerializedName("link_url")
        var linkUrl: String? = null

        @SerializedName("time")
        var time: Long = 0

        @SerializedName("is_read")
        var isRead: Int = 0
    }
}
