/*
 * Detects position jumps too fast for a car and withholds them. start registers listener as a
 * passive consumer of GPSFLPUnifier, so every fix there also runs through intercept, while callers
 * that use this as an interceptor get null for a jumping fix. Each fix is compared with
 * lastLocation, which only accepted fixes replace. A jump stamps lastDriftElapsed, which
 * isDriftStatus reads. stop unregisters and forgets the last fix, so the first fix after a restart
 * is always accepted.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;

/**
 * Watches the fix stream (as a passive listener of the GPS/FLP unifier) for drift, as a GNSS
 * jammer or spoofer causes it: a fix that is farther from the previous one than a car can go in
 * the time between them. Such a fix sets the drift status, which clears after DRIFT_HOLD_MS
 * without another jump; as an interceptor it drops the drifting fix.
 */
public class FilterJammerLocationStrategyInterceptor implements StrategyInterceptor<DIDILocation> {

    // 100 m/s = 360 km/h
    public static final double MAX_SPEED_MPS = 100;
    // Jumps below this are GPS noise, whatever the time between the fixes
    public static final double MIN_JUMP_METERS = 500;
    public static final long DRIFT_HOLD_MS = 60 * 1000;

    public static volatile FilterJammerLocationStrategyInterceptor instance;

    /**
     * Double-checked creation on the volatile field; only the first caller's context is kept, and
     * later contexts are ignored.
     */
    public static FilterJammerLocationStrategyInterceptor getInstance(Context context) {
        if (instance == null) {
            synchronized (FilterJammerLocationStrategyInterceptor.class) {
                if (instance == null) {
                    instance = new FilterJammerLocationStrategyInterceptor(context);
                }
            }
        }
        return instance;
    }

    public final Context context;
    public DIDILocation lastLocation;
    /**
     * elapsedRealtime of the most recent jump, or -1 before any; stop leaves it as is, so the
     * drift status still ends on its own timer.
     */
    public volatile long lastDriftElapsed = -1;
    public volatile boolean started;

    public final LocationUpdateInternalListener listener = new LocationUpdateInternalListener() {
        @Override
        public void onLocationUpdate(DIDILocation location, long createdAt) {
            intercept(location);
        }

        @Override
        public void onError(ErrInfo errInfo, long createdAt) {
        }
    };

    private FilterJammerLocationStrategyInterceptor(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        GPSFLPUnifier.getInstance().addPassiveListener(listener);
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        GPSFLPUnifier.getInstance().removePassiveListener(listener);
        lastLocation = null;
    }

    public boolean isDriftStatus() {
        long t = lastDriftElapsed;
        // Example: jump at 100 000 ms and now 150 000 ms gives 50 s < 60 s, so still drifting; at
        // 161 000 ms it is over.
        return t >= 0 && SystemClock.elapsedRealtime() - t < DRIFT_HOLD_MS;
    }

    @Override
    public synchronized DIDILocation intercept(DIDILocation location) {
        if (location == null) {
            return null;
        }
        DIDILocation prev = lastLocation;
        if (prev != null) {
            double distance = prev.distanceTo(location);
            // Seconds between the fixes' own timestamps, in either order, floored at 1 s so close
            // or equal times don't divide by near zero: 800 m in 0.5 s counts as 800 m/s.
            double seconds = Math.max(Math.abs(location.getTime() - prev.getTime()) / 1000.0, 1.0);
            // Both limits must be passed: 600 m in 3 s is 200 m/s and is dropped, while 400 m in 1
            // s is under 500 m and is kept. A dropped fix never becomes lastLocation, so the next
            // fix is still measured from the last good position.
            if (distance > MIN_JUMP_METERS && distance / seconds > MAX_SPEED_MPS) {
                lastDriftElapsed = SystemClock.elapsedRealtime();
                LogHelper.logInfo("[drift] jump " + distance + " m in " + seconds + " s");
                return null;
            }
        }
        lastLocation = location;
        return location;
    }
}
