/*
 * Pairs a fix with the wall-clock time it was wrapped; both references are final, but the fix may
 * be null and is itself still mutable.
 */
package com.didichuxing.bigdata.dp.locsdk;

/**
 * The last fix of the GPS/FLP chain as handed to the strategy, with the time it was wrapped.
 */
public class GPSFLPLocationWrapper {
    private final DIDILocation location;
    private final long createdAt;

    public GPSFLPLocationWrapper(DIDILocation location) {
        this.location = location;
        // Taken at construction, so it tells how long ago the wrapper was made, independent of the
        // fix's own times.
        this.createdAt = System.currentTimeMillis();
    }

    public DIDILocation getLocation() {
        return location;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
