/*
 * Gson model of the home page banner list; each Item is itself a banner entry of HhBannerView.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.business.view.banner.HhBannerView
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * Answer of dGetSfcIndexActs: the banner activities of the SFC home page.
 */
class SFCActResponse : BaseNetResponse() {

    @SerializedName("data")
    var data: ActData? = null

    class ActData {
        @SerializedName("list")
        var list: List<Item>? = null
    }

    /**
     * One banner: type "h5" opens url as a web page, "applets" as an applet.
     */
    class Item : HhBannerView.BannerItemData {
        @SerializedName("type")
        var type: String? = null

        @SerializedName("url")
        var url: String? = null

        @SerializedName("image")
        var image: String? = null

        /**
         * Hands the banner view the image field, so an item without an image key gives null.
         */
        override fun getImageUrl(): String? = image
    }
}
