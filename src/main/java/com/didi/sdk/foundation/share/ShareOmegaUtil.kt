/*
 * Reports screenshot-share tracking events. Each of the four methods puts the page name in a new
 * map under "page" and sends it through OmegaTracker under its own event name. A null page is
 * still added as an entry.
 */
package com.didi.sdk.foundation.share

import com.didi.sdk.business.api.OmegaTracker
import java.util.HashMap

class ShareOmegaUtil {
    companion object {
        @JvmStatic
        fun trackWechatShare(page: String?) {
            // A new map is built on each call, so no parameters carry over from one event to the
            // next.
            val params: MutableMap<String, Any?> = HashMap()
            params["page"] = page
            OmegaTracker.getInstance().trackEvent("kf_screenshot_share_wechat_ck", params)
        }

        @JvmStatic
        fun trackCancelShare(page: String?) {
            val params: MutableMap<String, Any?> = HashMap()
            params["page"] = page
            OmegaTracker.getInstance().trackEvent("kf_screenshot_share_cancel_ck", params)
        }

        @JvmStatic
        fun trackCardShare(page: String?) {
            val params: MutableMap<String, Any?> = HashMap()
            params["page"] = page
            OmegaTracker.getInstance().trackEvent("kf_screenshot_share_card_sw", params)
        }

        @JvmStatic
        fun trackMomentShare(page: String?) {
            val params: MutableMap<String, Any?> = HashMap()
            params["page"] = page
            OmegaTracker.getInstance().trackEvent("kf_screenshot_share_moment_ck", params)
        }
    }
}
