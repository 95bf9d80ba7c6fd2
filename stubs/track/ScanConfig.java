/*
 * Stand-in for the upgrade SDK's event tracker (track.ScanConfig, renamed maker internal): events go to
 * Omega like the other trackers of the app.
 */
package track;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public final class ScanConfig {
    private static final ScanConfig INSTANCE = new ScanConfig();

    public static ScanConfig getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventId) {
        Omega.trackEvent(eventId);
    }

    public void trackEvent(String eventId, Map params) {
        Map<String, Object> attrs = new HashMap<>();
        if (params != null) {
            for (Object key : params.keySet()) attrs.put(String.valueOf(key), params.get(key));
        }
        Omega.trackEvent(eventId, attrs);
    }
}
