/*
 * Gson target for the home-centre dialog JSON. Every field is a nullable string or list, so any
 * key the payload omits stays null.
 */
package com.didi.sdk.business.core.home.model

import com.google.gson.annotations.SerializedName

/**
 * The dialog the home centre shows: title, text, an image, and the button that opens [jumpUrl]
 * ("h5" opens it as a web page, "applets" as an applet).
 */
class HomeCenterDialogModel {

    @SerializedName("activity_id")
    var activityId: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("image_url")
    var imageUrl: String? = null

    @SerializedName("button_text")
    var buttonText: String? = null

    @SerializedName("jump_url")
    var jumpUrl: String? = null

    @SerializedName("jump_url_type")
    var jumpUrlType: String? = null

    /**
     * Ad-tracking urls, kept as a mutable list exactly as received.
     */
    @SerializedName("click_tracks")
    var clickTracks: ArrayList<String>? = null
}
