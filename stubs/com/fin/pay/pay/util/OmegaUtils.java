// Stand-in for the maker's finance pay SDK (com.fin.pay.pay.util.OmegaUtils): its event tracking, handed
// on to the app's Omega tracker.
package com.fin.pay.pay.util;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.Map;

public final class OmegaUtils {

    private OmegaUtils() {
    }

    public static void trackEvent(String eventId, Map<String, ?> params) {
        OmegaSDK.trackEvent(eventId, params);
    }
}
