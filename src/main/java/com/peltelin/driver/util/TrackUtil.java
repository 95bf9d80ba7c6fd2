/*
 * Sends serving-screen events to the Omega tracker: one request-result event with api, order and
 * errno attributes, and two card events without attributes.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.OmegaTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracking events of the serving screens.
 */
public final class TrackUtil {

    private TrackUtil() {
    }

    /** The result of a serving request: its api, the order and the errno (-10000 without an answer). */
    public static void trackRequestResult(String api, String oid, int errno) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("api", api);
        attrs.put("oid", oid);
        // errno is autoboxed to Integer so the map can hold it beside the String values; a null
        // api or oid is still put, as a null value.
        attrs.put("errno", errno);
        OmegaTracker.getInstance().trackEvent("hh_tech_serving_request_result", attrs);
    }

    public static void trackRecommendCardShow() {
        OmegaTracker.getInstance().trackEvent("hh_serving_recommend_card_sw");
    }

    public static void trackRecommendCardClick() {
        OmegaTracker.getInstance().trackEvent("hh_serving_recommend_card_ck");
    }
}
