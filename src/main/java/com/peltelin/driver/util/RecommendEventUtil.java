/*
 * Sends the two display events of the recommend-passenger card to the Omega tracker, each without
 * attributes; the class keeps no state and only its static methods are used.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.OmegaTracker;

/**
 * Tracking of the recommend-passenger card.
 */
public final class RecommendEventUtil {

    /**
     * Private, so the class is never instantiated.
     */
    private RecommendEventUtil() {
    }

    /** A recommendation arrived and was shown. */
    public static void onRecommendShow() {
        OmegaTracker.getInstance().trackEvent("hh_serving_recommend_psg_sw");
    }

    /** A cached recommendation was shown again. */
    public static void onRecommendReshow() {
        OmegaTracker.getInstance().trackEvent("hh_serving_recommend_psg_reshow");
    }
}
