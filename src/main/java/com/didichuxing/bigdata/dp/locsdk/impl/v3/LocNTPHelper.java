/*
 * Estimates the gap between location timestamps and the phone's wall clock. Each calibrate
 * overload reduces its location type to getTime and hands that to calibrate(long), which stores
 * the offset and the elapsedRealtime of the measurement; currentTimeMillis then adds the offset to
 * the wall clock, so before any calibration it returns the plain wall clock.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.location.Location;
import android.os.SystemClock;

import com.didi.flp.data_structure.FLPLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

/**
 * Keeps the offset between the fix clock (GNSS time of the provider's fixes) and the phone's wall
 * clock, measured at each fused-provider fix.
 */
public class LocNTPHelper {

    public static volatile long offsetMillis = 0;
    public static volatile long lastCalibrateElapsed = 0;

    public static void calibrate(Location location) {
        if (location != null) {
            calibrate(location.getTime());
        }
    }

    public static void calibrate(FLPLocation location) {
        if (location != null) {
            calibrate(location.getTime());
        }
    }

    public static void calibrate(DLocation location) {
        if (location != null) {
            calibrate(location.getTime());
        }
    }

    public static void calibrate(long fixTime) {
        // A zero or negative time is ignored and the previous offset is kept. For example, a
        // location time of 1,000,500 against a wall clock of 1,000,000 stores an offset of 500.
        if (fixTime <= 0) {
            return;
        }
        offsetMillis = fixTime - System.currentTimeMillis();
        lastCalibrateElapsed = SystemClock.elapsedRealtime();
    }

    /**
     * The phone's wall clock corrected by the last measured offset.
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis() + offsetMillis;
    }
}
