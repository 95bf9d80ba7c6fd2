/*
 * Measures fix continuity over one session. start resets the counters and attaches a passive
 * listener to GPSFLPUnifier, every delivered fix goes through onFix, and stop detaches the
 * listener and reports. start and stop are idempotent, so repeated calls neither register twice
 * nor report twice. Timings use the elapsed-realtime clock, so wall-clock changes do not skew the
 * gaps.
 */
package com.didichuxing.bigdata.dp.locsdk.check;

import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.GPSFLPUnifier;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationUpdateInternalListener;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;

/**
 * While the fused provider runs, counts the fixes and the longest gap between two of them; stop
 * sends one "pub_loc_stability_check_bt" event with the figures and the business code.
 */
public class LocationStabilityCheckManager {
    public static final String EVENT_STABILITY_CHECK = "pub_loc_stability_check_bt";

    public static final LocationStabilityCheckManager instance = new LocationStabilityCheckManager();

    public volatile boolean started;
    /**
     * Reported as-is; -1 when setBizCode was never called. It is not reset by start, so it carries
     * across sessions.
     */
    public volatile int bizCode = -1;
    public long startElapsed;
    /**
     * 0 means no fix yet in this session, so the first fix records no gap.
     */
    public long lastFixElapsed;
    public long maxGapMs;
    public int fixCount;

    public final LocationUpdateInternalListener listener = new LocationUpdateInternalListener() {
        @Override
        public void onLocationUpdate(DIDILocation location, long createdAt) {
            onFix();
        }

        // Errors are not counted; only fixes feed the check.
        @Override
        public void onError(ErrInfo errInfo, long createdAt) {
        }
    };

    private LocationStabilityCheckManager() {
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        startElapsed = SystemClock.elapsedRealtime();
        // Reset on each start, so a report covers one session only.
        lastFixElapsed = 0;
        maxGapMs = 0;
        fixCount = 0;
        GPSFLPUnifier.getInstance().addPassiveListener(listener);
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        GPSFLPUnifier.getInstance().removePassiveListener(listener);
        HashMap<String, Object> params = new HashMap<>();
        params.put("biz_code", bizCode);
        params.put("fix_count", fixCount);
        params.put("max_gap_ms", maxGapMs);
        // Spans from start to stop, not from the first fix to the last.
        params.put("duration_ms", SystemClock.elapsedRealtime() - startElapsed);
        Omega.trackEvent(EVENT_STABILITY_CHECK, params);
    }

    public void setBizCode(int bizCode) {
        this.bizCode = bizCode;
    }

    public final synchronized void onFix() {
        long now = SystemClock.elapsedRealtime();
        if (lastFixElapsed > 0) {
            // For example, fixes at 1000, 2000 and 5000 ms give gaps of 1000 and 3000, so maxGapMs
            // is 3000 and fixCount ends at 3.
            maxGapMs = Math.max(maxGapMs, now - lastFixElapsed);
        }
        lastFixElapsed = now;
        fixCount++;
    }
}
