/*
 * Stand-in for the maker's analytics SDK (com.didichuxing.omega.sdk.Omega), which is not available here.
 * Each tracked event is written to the log (tag "Omega") with its label and parameters.
 */
package com.didichuxing.omega.sdk;

import android.util.Log;

import com.didichuxing.omega.sdk.common.record.Event;

import java.util.Map;

public final class Omega {
    static final String TAG = "Omega";

    private Omega() {
    }

    public static void trackEvent(String eventId) {
        trackEvent(eventId, null, null);
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        trackEvent(eventId, null, attrs);
    }

    public static void trackEvent(String eventId, String label, Map<String, ?> attrs) {
        Log.i(TAG, "trackEvent " + eventId + (label == null || label.isEmpty() ? "" : " (" + label + ")")
                + " " + (attrs == null ? "{}" : attrs));
    }

    public static Event newEvent(String eventId) {
        return new Event(eventId);
    }

    public static void trackEvent(Event event) {
        trackEvent(event.getEventId(), null, event.getAttrs());
    }
}
