/*
 * Static facade that passes data maps, single durations and maps unchanged to the matching
 * LaunchReporter static methods and adds no logic of its own.
 */
package com.didi.tools.performance;

import com.didi.tools.performance.launch.LaunchReporter;

import java.util.Map;

public class PerformanceReporter {
    public static void reportData(Map<String, Object> data) {
        LaunchReporter.reportData(data);
    }

    public static void reportDuration(String key, long duration) {
        LaunchReporter.reportDuration(key, duration);
    }

    public static void reportMap(Map<String, Object> map) {
        LaunchReporter.reportMap(map);
    }
}
