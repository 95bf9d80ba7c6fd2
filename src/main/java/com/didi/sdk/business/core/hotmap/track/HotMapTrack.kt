/*
 * Records a tap on navigate as one tracking event, with the tags joined by commas, or an empty
 * string when null.
 */
package com.didi.sdk.business.core.hotmap.track

import com.didi.sdk.business.api.OmegaTracker

/**
 * The driver tapped "navigate" on a reward recommendation with these tags.
 */
fun trackNaviClick(tags: List<String>?) {
    OmegaTracker.getInstance().trackEvent(
        "hh_hotmap_reward_recommend_navi_ck",
        mapOf("tags" to (tags ?: emptyList()).joinToString(","))
    )
}
