/*
 * Pairs an OS location fix with the wall-clock time it arrived, so the provider's fix time can be
 * compared with the receipt time.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

/**
 * A fix of the OS location manager together with the wall-clock time it reached the SDK.
 */
public class OSLocationWrapper {
    /**
     * May be null; getTime then reports 0 instead of throwing.
     */
    private final Location location;
    private final long timestamp;

    public OSLocationWrapper(Location location, long timestamp) {
        this.location = location;
        this.timestamp = timestamp;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * The fix time the provider gave, 0 without a fix.
     */
    public long getTime() {
        return location != null ? location.getTime() : 0;
    }

    /**
     * The wall-clock time (System.currentTimeMillis) at which the fix was received.
     */
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        // Prints the Location's own toString, or "null" when there is no fix.
        return "OSLocationWrapper{" + location + ", timestamp=" + timestamp + "}";
    }
}
