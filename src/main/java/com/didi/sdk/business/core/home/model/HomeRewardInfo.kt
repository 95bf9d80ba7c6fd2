/*
 * Gson target for the reward section, whose Data is also embedded in the home-page response. Head
 * and Banner are data classes with a default for every parameter. That gives Gson a no-argument
 * constructor and gives equals over all the constructor properties.
 */
package com.didi.sdk.business.core.home.model

import com.google.gson.annotations.SerializedName

/**
 * The reward part of the home page: the head of the reward list ("see what orders you can take")
 * and the reward banners, each with where it leads and its tracking.
 */
class HomeRewardInfo {

    /**
     * Null when the response has no data object.
     */
    @SerializedName("data")
    var data: Data? = null

    class Data {

        @SerializedName("head")
        var head: Head? = null

        /**
         * Gson fills each Banner's logData with plain maps, lists and Doubles, so a log_data value
         * of 3 arrives as 3.0. A numeric jump_url_type such as 1 is read into the string as "1".
         */
        @SerializedName("banners")
        var banners: List<Banner>? = null

        /** Equal heads show the same thing, so the row is not bound again. */
        data class Head(
            @SerializedName("title")
            var title: String? = null,
            @SerializedName("jump_text")
            var jumpText: String? = null,
            @SerializedName("jump_url")
            var jumpUrl: String? = null
        )

        /**
         * One banner. [jumpUrlType] tells how [jumpUrl] opens: "h5" as a web page, "applets" as an
         * applet (the growth row's banners carry it as a number). [logData] goes with its analytics
         * events; [clickTracks] are the ad-tracking urls called on a click.
         */
        data class Banner(
            @SerializedName("activity_id")
            var activityId: String? = null,
            @SerializedName("title")
            var title: String? = null,
            @SerializedName("content")
            var content: String? = null,
            @SerializedName("image_url")
            var imageUrl: String? = null,
            @SerializedName("jump_url")
            var jumpUrl: String? = null,
            @SerializedName("jump_url_type")
            var jumpUrlType: String? = null,
            @SerializedName("log_data")
            var logData: Map<String, Any?>? = null,
            @SerializedName("click_tracks")
            var clickTracks: ArrayList<String>? = null
        )
    }
}
