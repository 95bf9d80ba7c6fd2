/*
 * Throttles delivery to one listener. notifyLocation and notifyError both gate on isDue, which
 * compares elapsedRealtime stamps against the option's interval minus INTERVAL_TOLERANCE_MS. The
 * stamps lastNotifyTime and lastErrorTime start at -1, so the first call of each kind always
 * passes.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

/**
 * One registered listener with its update option. Fixes reach the listener at most once per
 * interval of its option's interval mode (the first one at once); errors likewise, and only while
 * no fix was given within the last interval. Always called on the main thread.
 */
public class LocationListenerWrapper {

    /**
     * Slack for fixes that arrive a little before the interval is over (GPS at 1 Hz, tick jitter).
     */
    public static final long INTERVAL_TOLERANCE_MS = 200;

    public final DIDILocationListener listener;
    public DIDILocationUpdateOption option;
    public long lastNotifyTime = -1;
    public long lastErrorTime = -1;
    /**
     * Time of the last delivered location. Starting at 0 lets any location with a non-negative
     * time through first.
     */
    public long lastLocationTime = 0;

    public LocationListenerWrapper(DIDILocationListener listener, DIDILocationUpdateOption option) {
        this.listener = listener;
        this.option = option;
    }

    public DIDILocationListener getListener() {
        return listener;
    }

    public DIDILocationUpdateOption getOption() {
        return option;
    }

    public void setOption(DIDILocationUpdateOption option) {
        this.option = option;
    }

    /**
     * Interval of the option's interval mode in ms.
     */
    public long getInterval() {
        if (option == null || option.getIntervalMode() == null) {
            return DIDILocationUpdateOption.IntervalMode.NORMAL.getInterval();
        }
        return option.getIntervalMode().getInterval();
    }

    public final boolean isDue(long last, long now) {
        // For example, with a 3000 ms interval, a call 2800 ms after the last delivery is due and
        // one at 2799 ms is not. An interval of 200 ms or less is always due.
        return last < 0 || now - last >= getInterval() - INTERVAL_TOLERANCE_MS;
    }

    /**
     * Gives the fix to the listener when its interval is due and the fix is not older than the one
     * given last. Must run on the main thread.
     */
    public boolean notifyLocation(DIDILocation location) {
        if (location == null) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        // A location whose own time is earlier than the last delivered one is dropped even when
        // due, while equal times pass. A dropped location leaves both stamps unchanged, so the
        // next one is judged against the same interval.
        if (!isDue(lastNotifyTime, now) || location.getTime() < lastLocationTime) {
            return false;
        }
        lastNotifyTime = now;
        lastLocationTime = location.getTime();
        listener.onLocationChanged(location);
        return true;
    }

    /**
     * Gives the error to the listener when its interval is due. Must run on the main thread.
     */
    public boolean notifyError(int errNo, ErrInfo errInfo) {
        long now = SystemClock.elapsedRealtime();
        // An error is held back while a location was delivered within the last interval, so a
        // listener that is receiving locations sees no error for that period.
        if (!isDue(lastErrorTime, now) || !isDue(lastNotifyTime, now)) {
            return false;
        }
        lastErrorTime = now;
        listener.onLocationError(errNo, errInfo);
        return true;
    }

    @Override
    public String toString() {
        return "LocationListenerWrapper{" + listener + ", interval=" + getInterval() + "}";
    }
}
