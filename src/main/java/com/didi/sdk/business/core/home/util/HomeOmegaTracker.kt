/*
 * Builds attribute maps for the home page's banner and reward events and sends them through
 * OmegaTracker under the names declared here.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.OmegaTracker

/**
 * Analytics events of the home page.
 */
object HomeOmegaTracker {

    const val EVENT_BANNER_SHOW = "hh_home_banner_sw"
    const val EVENT_BANNER_CLICK = "hh_home_banner_ck"
    const val EVENT_GROWTH_BANNER_CLICK = "hh_home_growth_banner_ck"
    const val EVENT_REWARD_ALL_CLICK = "hh_home_reward_all_ck"

    /** A banner of the carousel was shown; the banner's log data goes with the event. */
    @JvmStatic
    fun trackShow(logData: Map<String, Any?>?, title: String?, cityId: String?, appId: String?) {
        val attrs = HashMap<String, Any?>()
        // Log data goes in first, so the title, city and app entries below overwrite same-named
        // keys. For example, log data {title=a, pos=1} with title b sends {title=b, pos=1}.
        logData?.let { attrs.putAll(it) }
        // Null values are stored as they are, not dropped.
        attrs["title"] = title
        attrs["city_id"] = cityId
        attrs["app_id"] = appId
        OmegaTracker.getInstance().trackEvent(EVENT_BANNER_SHOW, attrs)
    }

    @JvmStatic
    fun trackClick(logData: Map<String, Any?>?, title: String?) {
        // Same merge as trackShow, with only the title added.
        val attrs = HashMap<String, Any?>()
        logData?.let { attrs.putAll(it) }
        attrs["title"] = title
        OmegaTracker.getInstance().trackEvent(EVENT_BANNER_CLICK, attrs)
    }

    /** A banner of the growth-system row was clicked. */
    @JvmStatic
    fun trackBannerClick(title: String?) {
        OmegaTracker.getInstance().trackEvent(EVENT_GROWTH_BANNER_CLICK, mapOf("title" to title))
    }

    /** "All" of the reward list head was clicked. */
    @JvmStatic
    fun trackRewardClick() {
        // Sent without any attributes.
        OmegaTracker.getInstance().trackEvent(EVENT_REWARD_ALL_CLICK)
    }
}
