/*
 * Dispatcher for one location session. start builds a DIDILocationStrategy, hooks strategyListener
 * to it and runs applyInterval, which picks the shortest listener interval, hands it to the
 * strategy and posts locateTask. The task calls retrieveLocation and reposts itself at that
 * interval. Strategy pushes and retrieve answers both pass through runOnMain to dispatchLocation
 * or dispatchError, which record the result, persist fixes and fan out to the wrappers. Except for
 * the wrapper list and the latest results, session state is kept in plain fields that are read and
 * written on the main thread.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The running location service: owns the locating strategy and the registered listeners.
 * Fixes reach the listeners two ways: pushed by the strategy as GPS/FLP fixes come in, and pulled
 * by a loop on the main thread that asks the strategy for a fix (or an error) once per the shortest
 * listener interval, first right after start. Listener calls always run on the main thread.
 */
public class LocCenter {

    public final Context context;
    /**
     * firstCreate and inDegrade only reach the start log, and inDegrade also reaches getStatus.
     */
    public final boolean firstCreate;
    public final boolean inDegrade;
    public final CopyOnWriteArrayList<LocationListenerWrapper> wrappers = new CopyOnWriteArrayList<>();
    public ILocationStrategy strategy;
    public volatile DIDILocation latestLocation;
    public volatile ErrInfo latestError;
    /**
     * -1 means no interval is applied; start resets it so applyInterval always sees a change.
     */
    public long interval = -1;
    public boolean started = false;
    public long startTime;
    /**
     * Counted over this object's life; stop doesn't reset them.
     */
    public int locationCount;
    public int errorCount;

    public final LocationUpdateInternalListener strategyListener = new LocationUpdateInternalListener() {
        @Override
        public void onLocationUpdate(final DIDILocation location, long createdAt) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    dispatchLocation(location);
                }
            });
        }

        @Override
        public void onError(final ErrInfo errInfo, long createdAt) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    // A null error is dispatched as error number 0.
                    dispatchError(errInfo != null ? errInfo.getErrNo() : 0, errInfo);
                }
            });
        }
    };

    public final LocConfessor.RetrieveLocationCallback retrieveCallback = new LocConfessor.RetrieveLocationCallback() {
        @Override
        public void onLocationChanged(final DIDILocation location) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    dispatchLocation(location);
                }
            });
        }

        @Override
        public void onLocationError(final int errNo, final ErrInfo errInfo) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    dispatchError(errNo, errInfo);
                }
            });
        }
    };

    public final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            // A run already queued when stop ran finds started false and ends the loop without
            // reposting.
            if (!started) {
                return;
            }
            if (strategy != null) {
                strategy.retrieveLocation(retrieveCallback);
            }
            // Reposts after asking rather than after the answer, so the pace stays fixed; the
            // delay is the interval current at this run.
            ThreadDispatcher.getMain().postDelayed(this, interval);
        }
    };

    public LocCenter(Context context, boolean firstCreate, boolean inDegrade) {
        this.context = context.getApplicationContext();
        this.firstCreate = firstCreate;
        this.inDegrade = inDegrade;
    }

    /**
     * Adds the first listener and starts the strategy and the locate loop. Main thread.
     */
    public void start(LocationListenerWrapper wrapper) {
        addWrapper(wrapper);
        // Already running: the wrapper was added or updated above, so only the interval is
        // re-evaluated.
        if (started) {
            applyInterval();
            return;
        }
        LogHelper.logInfo("LocCenter start, firstCreate=" + firstCreate + ", inDegrade=" + inDegrade);
        startTime = SystemClock.elapsedRealtime();
        strategy = new DIDILocationStrategy(context);
        strategy.init();
        // The strategy must have its listener before started is set and applyInterval runs,
        // because applyInterval hands it the interval and posts the first request at once.
        strategy.setListener(strategyListener);
        started = true;
        interval = -1;
        applyInterval();
    }

    /**
     * Stops the loop and the strategy and forgets the listeners. Main thread.
     */
    public void stop() {
        LogHelper.logInfo("LocCenter stop");
        started = false;
        // Dispatches already queued through runOnMain still run but are dropped by the started
        // checks.
        ThreadDispatcher.getMain().removeCallbacks(locateTask);
        if (strategy != null) {
            strategy.destroy();
            strategy = null;
        }
        wrappers.clear();
    }

    public void addListener(LocationListenerWrapper wrapper) {
        addWrapper(wrapper);
        applyInterval();
    }

    public void removeListener(DIDILocationListener listener) {
        // Copy-on-write iteration works on a snapshot, so removing inside the loop is allowed.
        // When no wrapper remains, the loop keeps running at the old interval until stop.
        for (LocationListenerWrapper w : wrappers) {
            if (w.getListener() == listener) {
                wrappers.remove(w);
            }
        }
        if (!wrappers.isEmpty()) {
            applyInterval();
        }
    }

    public int getListenerCount() {
        return wrappers.size();
    }

    public List<LocationListenerWrapper> getListenerWrappers() {
        return new ArrayList<>(wrappers);
    }

    public DIDILocation getLatestLocation() {
        return latestLocation;
    }

    public String getStatus() {
        DIDILocation loc = latestLocation;
        ErrInfo err = latestError;
        return "started=" + started + ", listeners=" + wrappers.size() + ", interval=" + interval
                + ", locations=" + locationCount + ", errors=" + errorCount
                + ", lastLoc=" + (loc != null ? loc.getProvider() + "@" + loc.getTime() : "null")
                + ", lastErr=" + (err != null ? err.getErrNo() : 0)
                + ", degrade=" + inDegrade;
    }

    /**
     * A listener registered again keeps its place and takes the new option.
     */
    public final void addWrapper(LocationListenerWrapper wrapper) {
        if (wrapper == null) {
            return;
        }
        for (LocationListenerWrapper w : wrappers) {
            // Listeners are matched by identity, not by equals.
            if (w.getListener() == wrapper.getListener()) {
                w.setOption(wrapper.getOption());
                return;
            }
        }
        wrappers.add(wrapper);
    }

    /**
     * The loop runs at the shortest listener interval; on a change the strategy gets the new
     * interval and the loop restarts with an immediate request.
     */
    public final void applyInterval() {
        if (!started || wrappers.isEmpty()) {
            return;
        }
        LocationListenerWrapper fastest = null;
        for (LocationListenerWrapper w : wrappers) {
            // Strict less-than means that on a tie the earlier wrapper wins, which decides whose
            // interval mode goes to GpsManager.
            if (fastest == null || w.getInterval() < fastest.getInterval()) {
                fastest = w;
            }
        }
        long newInterval = fastest.getInterval();
        // Example: wrappers at 1000 and 5000 ms give 1000. Removing the 1000 ms one changes it to
        // 5000: the strategy gets 5000 as update interval and fix timeout, and locateTask is
        // requeued to ask at once. An unchanged interval does nothing, so adding a slower listener
        // causes no extra request.
        if (newInterval == interval) {
            return;
        }
        interval = newInterval;
        if (fastest.getOption() != null && fastest.getOption().getIntervalMode() != null) {
            GpsManager.getInstance().setIntervalValue(fastest.getOption().getIntervalMode().getValue());
        }
        strategy.setUpdateInterval(interval);
        strategy.setFixTimeout(interval);
        ThreadDispatcher.getMain().removeCallbacks(locateTask);
        ThreadDispatcher.getMain().post(locateTask);
    }

    public final void dispatchLocation(DIDILocation location) {
        if (!started || location == null) {
            return;
        }
        latestLocation = location;
        locationCount++;
        // Stored and persisted before the listeners run, so a listener that reads the storage sees
        // this fix.
        LocationStorage.getInstance().saveLastLocation(location);
        LocCacheManager.getInstance().saveLocation(location);
        for (LocationListenerWrapper w : wrappers) {
            w.notifyLocation(location);
        }
    }

    public final void dispatchError(int errNo, ErrInfo errInfo) {
        if (!started) {
            return;
        }
        latestError = errInfo;
        errorCount++;
        // Also kept in the shared Utils.errorCode.
        Utils.errorCode = errNo;
        for (LocationListenerWrapper w : wrappers) {
            w.notifyError(errNo, errInfo);
        }
    }

    public static void runOnMain(Runnable r) {
        // On the main thread the call is immediate, so a strategy that answers synchronously
        // inside retrieveLocation dispatches before retrieveLocation returns; from other threads
        // the call is queued.
        if (ThreadDispatcher.getMain().isCurrentThread()) {
            r.run();
        } else {
            ThreadDispatcher.getMain().post(r);
        }
    }
}
