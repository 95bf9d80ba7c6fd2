/*
 * Gson target for the home-page response, built on BaseNetResponse with the payload under data.
 * Data groups the sections, each a nullable object. Several sections reuse HomeRewardInfo types
 * for their banners, so both models must stay in step. Lists and strings left out of the JSON stay
 * null, while the few primitive fields keep the defaults declared here.
 */
package com.didi.sdk.business.core.home.model

import com.didi.sdk.business.core.home.api.model.HomeStateModel
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * The server's answer for the home page (HomePageBiz): the rows of the home list, the tabs of the
 * title bar and the SFC state. A section the answer leaves out is not shown.
 */
class HomePageInfo : BaseNetResponse() {

    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("header")
        var header: HeaderInfo? = null

        @SerializedName("jin_gang")
        var jinGang: JinGangInfo? = null

        @SerializedName("growth")
        var growth: GrowthInfo? = null

        @SerializedName("banner")
        var banner: BannerInfo? = null

        /**
         * Same shape as the reward response's payload: a head and its banners.
         */
        @SerializedName("reward")
        var reward: HomeRewardInfo.Data? = null

        @SerializedName("serv")
        var serv: ServInfo? = null

        @SerializedName("tabs")
        var tabs: List<TabInfo>? = null

        @SerializedName("sfc_state")
        var sfcState: HomeStateModel? = null
    }

    /** The head of the list: a greeting and the day's figures. */
    class HeaderInfo {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("subtitle")
        var subtitle: String? = null

        @SerializedName("stats")
        var stats: List<Stat>? = null
    }

    class Stat {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("value")
        var value: String? = null
    }

    /** The row of entries (金刚位). */
    class JinGangInfo {
        /**
         * Entries may be JSON null; HomeJinGangView drops them before it builds cells.
         */
        @SerializedName("items")
        var items: List<Item?>? = null
    }

    class Item {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("icon")
        var icon: String? = null

        @SerializedName("jump_url")
        var jumpUrl: String? = null
    }

    /** The growth system: the driver's level, its stages and a banner under them. */
    class GrowthInfo {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("subtitle")
        var subtitle: String? = null

        /**
         * Stays 1 when the key is missing, because Gson uses the no-argument constructor and its
         * initializers.
         */
        @SerializedName("stage_count")
        var stageCount: Int = 1

        @SerializedName("current_stage")
        var currentStage: Int = 0

        @SerializedName("banner")
        var banner: HomeRewardInfo.Data.Banner? = null
    }

    /** The reward banners of the carousel, and the colour of their text. */
    class BannerInfo {
        /**
         * The text colour as the raw string from the server; it is not parsed here.
         */
        @SerializedName("color")
        var color: String? = null

        @SerializedName("banners")
        var banners: List<HomeRewardInfo.Data.Banner>? = null
    }

    /** The platform rules the driver is reminded of. */
    class ServInfo {
        @SerializedName("title")
        var title: String? = null

        /**
         * Each rule becomes a line in HomePlatformRulesView, clickable only when it has a
         * non-empty url.
         */
        @SerializedName("rules")
        var rules: List<Rule>? = null
    }

    class Rule {
        @SerializedName("text")
        var text: String? = null

        @SerializedName("url")
        var url: String? = null
    }

    /**
     * A tab of the title bar besides the home list: [TYPE_WEB] shows [url] (without the header when
     * [fullscreen]), [TYPE_SFC] the SFC (carpool) home.
     */
    class TabInfo {
        @SerializedName("type")
        var type: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("url")
        var url: String? = null

        /**
         * False when the key is missing, so a web tab shows the header unless the server asks
         * otherwise.
         */
        @SerializedName("fullscreen")
        var fullscreen: Boolean = false

        /**
         * The values the type string is compared with; a tab whose type matches neither has no
         * meaning defined here.
         */
        companion object {
            const val TYPE_WEB = "web"
            const val TYPE_SFC = "sfc"
        }
    }
}
