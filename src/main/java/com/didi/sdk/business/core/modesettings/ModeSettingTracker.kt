/*
 * Sends the close tap of the listening mode page as a tracking event with no parameters, callable
 * statically from Java.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.OmegaTracker

/**
 * Events of the listening mode page.
 */
object ModeSettingTracker {

    private const val EVENT_CLOSE = "hh_dri_listen_mode_close_ck"

    @JvmStatic
    fun trackClose() {
        OmegaTracker.getInstance().trackEvent(EVENT_CLOSE)
    }
}
