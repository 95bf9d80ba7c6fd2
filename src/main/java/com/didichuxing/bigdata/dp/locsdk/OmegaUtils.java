/*
 * Gates analytics events behind remote toggles and sends two location events through Omega: a jump
 * between consecutive fixes, and the gap between the last raw GPS fix and the dispatched fix. Each
 * send builds a fresh map of named fields. Neither send method consults isTrackEnabled itself.
 */
package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events of the location SDK.
 */
public class OmegaUtils {
    public static final String EVENT_GPS_STUCK = "map_locsdk_gps_stuck_bt";
    public static final String EVENT_GPS_TIME_GAP = "map_locsdk_gps_time_gap_bt";

    /** Whether the event behind the given Apollo key may be sent; an empty key never is. */
    public static boolean isTrackEnabled(String key) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        // A null toggle or any Throwable from the lookup counts as disabled, so a toggle failure
        // never reaches the caller.
        try {
            IToggle toggle = Apollo.getToggle(key);
            return toggle != null && toggle.allow();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * A jump between two consecutive fixes.
     *
     * @param distance     meters between the fixes
     * @param timeGap      ms between the fixes
     * @param lastProvider provider of the earlier fix
     * @param provider     provider of the later fix
     */
    public static void trackGpsStuck(double distance, long timeGap, String lastProvider, String provider) {
        Map<String, Object> map = new HashMap<>();
        map.put("distance", distance);
        map.put("time_gap", timeGap);
        map.put("last_provider", lastProvider);
        map.put("provider", provider);
        Omega.trackEvent(EVENT_GPS_STUCK, map);
    }

    /**
     * The gap between the last raw GPS fix and the dispatched fix; locationTimestamp -1 means no
     * fix was dispatched.
     */
    public static void reportGpsTimeGap(long gpsTimestamp, long locationTimestamp) {
        Map<String, Object> map = new HashMap<>();
        map.put("gps_ts", gpsTimestamp);
        map.put("loc_ts", locationTimestamp);
        // When a fix was dispatched, gap is gps minus loc; for example, gps_ts 10500 and loc_ts
        // 10000 give 500. Any negative locationTimestamp, not only -1, makes gap -1.
        map.put("gap", locationTimestamp < 0 ? -1 : gpsTimestamp - locationTimestamp);
        Omega.trackEvent(EVENT_GPS_TIME_GAP, map);
    }
}
