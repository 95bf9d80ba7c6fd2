/*
 * A shared manager whose started flag gates requests. requestLocation runs DIDINLPRequester's
 * createRequest, an optional fillLocation and send on the net thread, converts the answer with
 * toLocation and calls back on the main thread. prepare supplies the system network fix that is
 * sent along. onLocationResult and checkLocationError keep the last delivered fix and the last
 * error in volatile fields shared across threads.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;

import java.util.List;

/**
 * In-house network location: each requestLocation sends one DIDINLPRequester request on the net
 * thread and answers on the main thread with the most confident fix or with the request's error.
 * A request is made only while started (startNlp .. stopTrace).
 */
public class DIDINLPManager {

    public interface DIDINLPLocationCallback {
        void onLocation(DIDILocation location);

        void onError(ErrInfo errInfo);
    }

    public static volatile DIDINLPManager sharedInstance;

    /**
     * Double-checked locking on a volatile field: only the first caller's context is used, and
     * later ones are ignored.
     */
    public static DIDINLPManager getSharedInstance(Context context) {
        if (sharedInstance == null) {
            synchronized (DIDINLPManager.class) {
                if (sharedInstance == null) {
                    sharedInstance = new DIDINLPManager(context);
                }
            }
        }
        return sharedInstance;
    }

    public final Context context;
    public volatile boolean started = false;
    // The system network fix given before a request, sent along as the phone's own fix
    public volatile DIDILocation preparedLocation;
    public volatile DIDILocation lastResult;
    public volatile long lastResultTime;
    public volatile ErrInfo lastError;
    public volatile long fixTimeout;

    public DIDINLPManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startNlp() {
        started = true;
        WifiManagerWrapper.getInstance().init(context);
        LogHelper.logInfo("[network locate] start");
    }

    public void stopTrace() {
        started = false;
        preparedLocation = null;
        LogHelper.logInfo("[network locate] stop");
    }

    public void prepare(DIDILocation osNlpLocation) {
        preparedLocation = osNlpLocation;
    }

    /**
     * A fix the strategy handed out; the next answers are measured against it.
     */
    public void onLocationResult(DIDILocation location) {
        if (location != null) {
            // A null fix is ignored; a real one also clears the last error.
            lastResult = location;
            lastResultTime = System.currentTimeMillis();
            lastError = null;
        }
    }

    /**
     * The fix timeout of the strategy; an error older than it is forgotten.
     */
    public void checkLocationError(long timeout) {
        fixTimeout = timeout;
        ErrInfo err = lastError;
        // Example: last fix at 10,000 ms, now 25,000 ms, timeout 10,000 ms gives 15,000 > 10,000,
        // so the error is dropped. With no fix ever, lastResultTime is 0, so any error goes on the
        // first check.
        if (err != null && System.currentTimeMillis() - lastResultTime > timeout) {
            lastError = null;
        }
    }

    public void requestLocation(final DIDINLPLocationCallback callback) {
        if (callback == null) {
            return;
        }
        // Even this error is posted rather than called directly, so the callback never runs inside
        // requestLocation.
        if (!started) {
            final ErrInfo err = new ErrInfo();
            err.setErrNo(1000);
            err.setErrMsg("其他原因引起的定位失败。");
            ThreadDispatcher.getMain().post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(err);
                }
            });
            return;
        }
        // Read once here, so a stopTrace that clears the field while the request waits does not
        // change what is sent. started is not checked again, so a request already queued still
        // answers.
        final DIDILocation prepared = preparedLocation;
        ThreadDispatcher.getNetThread().post(new Runnable() {
            @Override
            public void run() {
                final ErrInfo errInfo = new ErrInfo();
                DIDINLPRequester requester = new DIDINLPRequester(context);
                requester.createRequest();
                if (prepared != null) {
                    Location l = new Location("network");
                    l.setLongitude(prepared.getLongitude());
                    l.setLatitude(prepared.getLatitude());
                    l.setAccuracy(prepared.getAccuracy());
                    l.setTime(prepared.getTime());
                    // Source 2 marks the system network fix; only position, accuracy and time are
                    // copied into it.
                    requester.fillLocation(l, 2);
                }
                LocationServiceResponse response = requester.send(errInfo);
                // Conversion happens on the net thread; only the callback goes back to main.
                final DIDILocation result = toLocation(response);
                ThreadDispatcher.getMain().post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onLocation(result);
                        } else {
                            // Only failures are recorded here, on the main thread. A success
                            // doesn't touch lastResult, which is set through onLocationResult.
                            lastError = errInfo;
                            callback.onError(errInfo);
                        }
                    }
                });
            }
        });
    }

    /**
     * The most confident candidate as a network fix; null for no answer.
     */
    public final DIDILocation toLocation(LocationServiceResponse response) {
        if (response == null || response.locations == null || response.locations.isEmpty()) {
            return null;
        }
        List<location_info_t> list = response.locations;
        // Starts from the first candidate, and only a strictly higher confidence replaces it, so
        // ties keep the earlier one: [0.6, 0.9, 0.9] picks the second.
        location_info_t best = list.get(0);
        for (location_info_t l : list) {
            if (l.confidence > best.confidence) {
                best = l;
            }
        }
        Location l = new Location("network");
        l.setLongitude(best.lon_gcj);
        l.setLatitude(best.lat_gcj);
        l.setAccuracy(best.accuracy);
        // Both the fix time and the wrapper's time are the moment of conversion, not of the
        // service's measurement.
        l.setTime(System.currentTimeMillis());
        return DIDILocation.fromWrapper(new OSLocationWrapper(l, System.currentTimeMillis()), ETraceSource.nlp, 1);
    }
}
