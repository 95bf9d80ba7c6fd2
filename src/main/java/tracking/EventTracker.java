/*
 * A static-only helper. Each call passes the event id and the same params map straight to the SDK
 * and adds no fields of its own.
 */
package tracking;

import android.content.Context;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.Map;

/**
 * Sends the payment module's events to Omega, with the caller's params as they are.
 */
public final class EventTracker {

    private EventTracker() {
    }

    public static void trackEvent(Context context, String eventId, Map<String, ?> params) {
        OmegaSDK.trackEvent(eventId, params);
    }
}
