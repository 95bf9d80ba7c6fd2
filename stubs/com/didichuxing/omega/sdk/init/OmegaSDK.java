/*
 * Stand-in for the maker's analytics SDK entry (com.didichuxing.omega.sdk.init.OmegaSDK), which is not
 * available here. Events and errors are written to the log through com.didichuxing.omega.sdk.Omega.
 */
package com.didichuxing.omega.sdk.init;

import android.util.Log;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

public final class OmegaSDK {
    private OmegaSDK() {
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        Omega.trackEvent(eventId, attrs);
    }

    public static void trackEvent(String eventId, String label, Map<String, ?> attrs) {
        Omega.trackEvent(eventId, label, attrs);
    }

    public static void trackError(String errorName, String errorCode, String errorMessage, Map<String, ?> attrs) {
        Log.w("Omega", "trackError " + errorName + " code=" + errorCode + " msg=" + errorMessage + " "
                + (attrs == null ? "{}" : attrs));
    }
}
