/*
 * Sends analytics events to OmegaSDK, adding order context from the current pay params when they
 * exist. The one-argument form forwards with a null map, which the two-argument form may replace.
 */
package com.kf.universal.base.tracker;

import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.kf.universal.base.provider.ParamsContract;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {
    public static void trackEvent(String eventId) {
        trackEvent(eventId, null);
    }

    public static void trackEvent(String eventId, Map<String, Object> paramsMap) {
        // When no pay params exist, the map, even null, goes to OmegaSDK untouched.
        UniversalPayParams payParams = ParamsContract.getPayParams();
        if (payParams != null) {
            // Created only when needed; a caller's map is changed in place, so its entries under
            // these five keys are overwritten.
            if (paramsMap == null) {
                paramsMap = new HashMap<>();
            }
            paramsMap.put(EventConstants.Params.BUSINESS_ID, payParams.bid);
            paramsMap.put(EventConstants.Params.ORDER_ID, payParams.oid);
            paramsMap.put(EventConstants.Params.ORDER_STATUS, payParams.orderStatus);
            paramsMap.put(EventConstants.Params.CARLEVEL, payParams.carLevel);
            // Prepay overrides the source: isPrepay true with source 3 sends 1; otherwise source
            // is sent as is.
            paramsMap.put(EventConstants.Params.SOURCE, payParams.isPrepay ? 1 : payParams.source);
        }
        OmegaSDK.trackEvent(eventId, paramsMap);
    }
}
