/*
 * Kotlin object with one method that reports the popup close event to the Omega tracker;
 * @JvmStatic lets Java call it as ServingTracker.onPopupClose().
 */
package com.peltelin.driver.util

import com.didi.sdk.business.api.OmegaTracker

/**
 * Tracking events of the order-serving popups.
 */
object ServingTracker {

    /** The recommend-passenger H5 popup was closed by the driver. */
    @JvmStatic
    fun onPopupClose() {
        OmegaTracker.getInstance().trackEvent("hh_serving_popup_close_ck")
    }
}
