/*
 * Reports two tracking events through the shared OmegaTracker: one with no attributes, and a
 * kickoff report with a scene code.
 */
package com.didi.sdk.foundation.passport.twohundredfortyninejqmaw

import com.didi.sdk.business.api.OmegaTracker
import kotlin.jvm.JvmStatic

class PassportTrackUtil {
    companion object {
        @JvmStatic
        fun trackLogoutSucceedEvent() {
            OmegaTracker.getInstance().trackEvent("hh_driver_login_en")
        }

        @JvmStatic
        fun trackLogoutEvent(scene: Int, params: String? = null) {
            OmegaTracker.getInstance().trackEvent("tech_kickoff_report", mapOf("scene" to scene, "params" to params))
        }
    }
}
