/*
 * Gson model of the recommend-passenger card answer. Every property has a default, so Gson builds
 * both classes through their no-argument constructors, and absent fields keep those defaults: 0
 * for the Int flags, 1 for ratio, null elsewhere. Data travels whole as a Serializable Intent
 * extra to RecommendPsgCardPresenter, which turns it into a RecommendPsgPopupViewBean.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The recommend-passenger card of an order in service (dRecommendCard): the card's texts and
 * styles, and the H5 popup it opens.
 */
class RecommendPsgResponse : BaseNetResponse() {

    /**
     * Null when the reply has no data object.
     */
    @SerializedName("data")
    var data: Data? = null

    /**
     * Must stay Serializable, with every field type Serializable too, because it is read back
     * through getSerializableExtra.
     */
    class Data : Serializable {
        /** 1: show the card (the presenter's check). */
        @SerializedName("show_type")
        var showType: Int = 0

        /** 1: show the card (the other presenter's check). */
        @SerializedName("type")
        var type: Int? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("content")
        var content: String? = null

        @SerializedName("icon")
        var icon: String? = null

        @SerializedName("content_style")
        var contentStyle: StyleInfo? = null

        @SerializedName("button_style")
        var buttonStyle: StyleInfo? = null

        /** Seconds the card content stays open. */
        @SerializedName("duration")
        var duration: Int = 0

        /** 1: vibrate when the card shows. */
        @SerializedName("open_type")
        var openType: Int = 0

        @SerializedName("notify_text")
        var notifyText: String? = null

        /**
         * Nullable, like type and imageType, so an absent value reads as null rather than 0.
         */
        @SerializedName("notify_type")
        var notifyType: Int? = null

        /** The page the card opens. */
        @SerializedName("link_url")
        var linkUrl: String? = null

        @SerializedName("image_url")
        var imageUrl: String? = null

        @SerializedName("image_type")
        var imageType: Int? = null

        /** The H5 page of the popup. */
        @SerializedName("url")
        var url: String? = null

        /** The popup card's height as a multiple of its width. */
        @SerializedName("ratio")
        var ratio: Float = 1f

        /** The popup's close button. */
        @SerializedName("style_info")
        var styleInfo: StyleInfo? = null
    }

    /** A text with its colours: a left-to-right gradient background and the text colour. */
    class StyleInfo : Serializable {
        @SerializedName("text")
        var text: String? = null

        /**
         * Colours arrive as strings and are not parsed here.
         */
        @SerializedName("start_color")
        var startColor: String? = null

        @SerializedName("end_color")
        var endColor: String? = null

        @SerializedName("text_color")
        var textColor: String? = null

        /**
         * The only field copied into the popup bean, and only from styleInfo, not from the content
         * or button styles.
         */
        @SerializedName("close_text")
        var closeText: String? = null
    }
}
