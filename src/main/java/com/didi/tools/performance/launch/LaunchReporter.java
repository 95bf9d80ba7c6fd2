/*
 * Every report goes out under the same event name, so reports are told apart only by their params.
 * reportDuration builds a map with "key" and "duration", while the map forms send the caller's map
 * as it is, or an empty one for null.
 */
package com.didi.tools.performance.launch;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports launch performance data as Omega events ("tech_launch_performance").
 */
public final class LaunchReporter {
    static final String EVENT = "tech_launch_performance";

    private LaunchReporter() {
    }

    public static void reportData(Map<String, Object> data) {
        Omega.trackEvent(EVENT, data == null ? new HashMap<String, Object>() : data);
    }

    public static void reportDuration(String key, long duration) {
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);
        map.put("duration", duration);
        Omega.trackEvent(EVENT, map);
    }

    public static void reportMap(Map<String, Object> map) {
        reportData(map);
    }
}
