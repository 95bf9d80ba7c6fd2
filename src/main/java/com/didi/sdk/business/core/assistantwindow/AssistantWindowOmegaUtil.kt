/*
 * Sends two dock analytics events through the shared OmegaTracker instance. Both functions pass
 * the same three caller-supplied strings under fixed keys and differ only in event name.
 */
package com.didi.sdk.business.core.assistantwindow

import com.didi.sdk.business.api.OmegaTracker

class AssistantWindowOmegaUtil {

    companion object {

        @JvmStatic
        fun hh_dri_dock_sw(page: String, dock_status: String, dock_status_sub: String) {
            OmegaTracker.getInstance().trackEvent(
                "hh_dri_dock_sw",
                mapOf(
                    "page" to page,
                    "dock_status" to dock_status,
                    "dock_status_sub" to dock_status_sub
                )
            )
        }

        @JvmStatic
        fun hh_dri_dock_ck(page: String, dock_status: String, dock_status_sub: String) {
            OmegaTracker.getInstance().trackEvent(
                "hh_dri_dock_ck",
                mapOf(
                    "page" to page,
                    "dock_status" to dock_status,
                    "dock_status_sub" to dock_status_sub
                )
            )
        }
    }
}
