/*
 * Builds one telemetry event in two steps. prepare snapshots the business state, the last stored
 * location and the GPS satellite count and signal level into params, and report sends that
 * snapshot and clears it.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;

/**
 * Telemetry sent when a navigation session ends: how many fixes the SDK handed out during it and
 * where the last one came from. prepare collects, report sends one event.
 */
public class LocOutToNavOmegaUtils {
    public static final String EVENT_LOC_OUT_TO_NAV = "pub_loc_out_to_nav_bt";

    public static HashMap<String, Object> params;

    public static void prepare() {
        HashMap<String, Object> p = new HashMap<>();
        DIDILocation last = LocationStorage.getInstance().getLastLocation();
        p.put("biz_code", FLPManager.currentBizCode);
        p.put("order_id", FLPManager.currentBizInfo);
        p.put("last_provider", last != null ? last.getProvider() : "");
        p.put("last_loc_time", last != null ? last.getTime() : 0);
        p.put("satellite_num", GpsManager.getInstance().getSatelliteCount());
        p.put("gps_signal_level", GpsManager.getInstance().getSignalLevel());
        // The map is filled locally and published in one assignment, so report never sees a
        // half-built map; a second prepare replaces the first.
        params = p;
    }

    public static void report() {
        HashMap<String, Object> p = params;
        if (p == null) {
            return;
        }
        // Clearing before sending means each prepare yields at most one event.
        params = null;
        Omega.trackEvent(EVENT_LOC_OUT_TO_NAV, p);
    }
}
