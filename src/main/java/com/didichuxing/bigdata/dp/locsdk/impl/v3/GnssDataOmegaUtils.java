/*
 * Static shared state for counting interruptions: a report key, a count with a limit of 900, a
 * 900000 ms timeout, and a reset that zeroes only the count.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

public class GnssDataOmegaUtils {
    public static final String SENSOR_INTERRUPTION_BT_KEY = "pub_sensor_interruption_bt";

    public static int interruptionCount = 0;
    public static int interruptionLimit = 900;
    public static final long INTERRUPTION_TIMEOUT_MS = 15 * 60 * 1000;
    public static long lastInterruptionTime = 0L;

    public static void resetInterruptionCount() {
        interruptionCount = 0;
    }
}
