/*
 * A single process-wide holder for the most recent stack trace and Location passed to update,
 * stamped with the wall-clock time of that call. isStale reports whether more than 30 seconds have
 * passed since that stamp. The one instance is built when SingletonHolder is first initialized,
 * which getInstance triggers.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

import androidx.annotation.Nullable;

public class DIDILocFraudCheckHelper {

    public StackTraceElement[] stackTrace;
    public Location location;
    public long lastUpdateTime;
    public static final long staleTimeoutMs = 30 * 1000;

    public static class SingletonHolder {
        public static final DIDILocFraudCheckHelper INSTANCE = new DIDILocFraudCheckHelper();

        private SingletonHolder() {}
    }

    public static DIDILocFraudCheckHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DIDILocFraudCheckHelper() {

    }

    public void update(StackTraceElement[] stackTraceElements, Location l) {
        this.stackTrace = stackTraceElements;
        this.location = l;
        this.lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * Before any update, lastUpdateTime is 0, so this returns true until update has been called at
     * least once.
     */
    public boolean isStale() {
        return (System.currentTimeMillis() - lastUpdateTime) > staleTimeoutMs;
    }

    @Nullable
    public StackTraceElement[] getStackTrace() {
        return stackTrace;
    }

    @Nullable
    public Location getLocation() {
        return location;
    }

}
