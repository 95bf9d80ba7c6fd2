/*
 * Builds a three-key attribute map for one bottom-bar slide and sends it as a single Omega event;
 * nothing is kept between calls.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.OmegaTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks the slide of a page's bottom bar (the page, the text on the bar and the order).
 */
public final class SlideTrackUtil {

    private SlideTrackUtil() {
    }

    public static void trackSlide(String page, CharSequence slideText, String oid) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("page", page);
        // The bar text may be a styled CharSequence, so it is flattened to a String, and a null
        // becomes "" so the attribute is always present; a null page or oid is still put as a null
        // value.
        attrs.put("slide_text", slideText != null ? slideText.toString() : "");
        attrs.put("oid", oid);
        OmegaTracker.getInstance().trackEvent("hh_serving_slide_ck", attrs);
    }
}
