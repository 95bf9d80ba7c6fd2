/*
 * Throttled Wi-Fi position lookups that feed the fused provider. start builds a DIDINLPManager on
 * the context held by DIDILocationManagerImpl and starts it. requestWifiLocation then sends at
 * most one request per 30 s window, timed on elapsedRealtime so wall-clock changes don't shift it,
 * and passes each answer to FLPManager.updateWifiLocation. stop tears the manager down and clears
 * the throttle. All three methods lock the singleton, so a request can't overlap a start or stop.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

/**
 * While locating runs, a locate request asks the network location for a Wi-Fi fix (at most once per
 * MIN_INTERVAL_MS) and gives the answer to the fused provider as its Wi-Fi reference.
 */
public class DIDIStartPointRequestWifiLocHelper {

    public static final long MIN_INTERVAL_MS = 30 * 1000;

    public static class InstanceHolder {
        public static final DIDIStartPointRequestWifiLocHelper instance = new DIDIStartPointRequestWifiLocHelper();

        private InstanceHolder() {
        }
    }

    public static DIDIStartPointRequestWifiLocHelper getInstance() {
        return InstanceHolder.instance;
    }

    public volatile boolean started;
    /**
     * -1 means no request has been sent yet, so the first request after start or stop always goes
     * out.
     */
    public volatile long lastRequestElapsed = -1;
    public DIDINLPManager nlpManager;

    private DIDIStartPointRequestWifiLocHelper() {
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        Context context = DIDILocationManagerImpl.getContext();
        // Without a context nothing is built and started stays false, so a later start can try
        // again.
        if (context == null) {
            return;
        }
        nlpManager = new DIDINLPManager(context);
        nlpManager.startNlp();
        started = true;
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        if (nlpManager != null) {
            nlpManager.stopTrace();
            nlpManager = null;
        }
        lastRequestElapsed = -1;
    }

    public synchronized void requestWifiLocation() {
        if (!started || nlpManager == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // Example: last request at 10 000 ms and now 35 000 ms gives 25 000 < 30 000, so it is
        // skipped; at 40 000 ms it is sent.
        if (lastRequestElapsed >= 0 && now - lastRequestElapsed < MIN_INTERVAL_MS) {
            return;
        }
        // Stamped before any answer arrives, so a failed or slow request still blocks the next one
        // for the full window.
        lastRequestElapsed = now;
        nlpManager.requestLocation(new DIDINLPManager.DIDINLPLocationCallback() {
            @Override
            public void onLocation(DIDILocation location) {
                FLPManager.getInstance().updateWifiLocation(location);
            }

            // Errors are ignored; nothing reaches the fused provider for this request.
            @Override
            public void onError(ErrInfo errInfo) {
            }
        });
    }
}
