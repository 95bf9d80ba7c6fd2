/*
 * Tracks pending Wi-Fi list requests in a concurrent set. Each request registers its callback,
 * asks AsyncWifiManagerWrapper for a list, and delivers through a wrapper that first removes the
 * callback. Removal from the set is the single gate: whichever of delivery or
 * removeWifiListCallback removes first wins.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.AsyncWifiManagerWrapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Nearby Wi-Fi lists for callers outside the location SDK: startWifiListCallback starts a scan
 * (AsyncWifiManagerWrapper) and hands its result to the callback once, on the main thread, unless
 * the callback was removed before the result came.
 */
public final class WifiScanManager {

    private static final WifiScanManager INSTANCE = new WifiScanManager();

    private final CopyOnWriteArraySet<AsyncWifiManagerWrapper.WifiListCallback> callbacks =
            new CopyOnWriteArraySet<>();

    private WifiScanManager() {
    }

    public static WifiScanManager getInstance() {
        return INSTANCE;
    }

    public void startWifiListCallback(Context context, final AsyncWifiManagerWrapper.WifiListCallback callback) {
        if (context == null || callback == null) {
            return;
        }
        // The same callback added twice while a request is pending keeps one entry. Only the first
        // result to arrive is delivered, and later ones are dropped.
        callbacks.add(callback);
        AsyncWifiManagerWrapper.getInstance().requestWifiList(context, new AsyncWifiManagerWrapper.WifiListCallback() {
            @Override
            public void onResult(List<LocDataDef.LocWifiInfo> wifiList) {
                // remove returns true only for the first remover, so a result arriving after
                // removeWifiListCallback, or a second result, is discarded.
                if (callbacks.remove(callback)) {
                    callback.onResult(wifiList);
                }
            }
        });
    }

    public void removeWifiListCallback(AsyncWifiManagerWrapper.WifiListCallback callback) {
        if (callback != null) {
            callbacks.remove(callback);
        }
    }
}
