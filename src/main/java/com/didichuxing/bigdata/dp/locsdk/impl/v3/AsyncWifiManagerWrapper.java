/*
 * Batches Wi-Fi list requests into one scan. requestWifiList hops to ThreadDispatcher.getMain, and
 * startScan queues the callback and starts a scan only for the first one waiting. finishScan is
 * reached by the scan broadcast, by the timeout or by a failed start; it answers every queued
 * callback and unregisters the receiver. pending, receiverRegistered and context are shared by
 * these steps, and the receiver is registered without a Handler, so Android delivers its broadcast
 * on the app's main thread.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.didichuxing.bigdata.dp.locsdk.LocDataDef;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Asynchronous Wi-Fi list: requestWifiList starts a scan and answers every waiting callback on the
 * main thread once the scan results arrive (SCAN_RESULTS_AVAILABLE_ACTION) or SCAN_TIMEOUT_MS have
 * passed, with the access points Android holds then. When no scan can be started the current list
 * is given at once.
 */
public class AsyncWifiManagerWrapper {

    public interface WifiListCallback {
        void onResult(List<LocDataDef.LocWifiInfo> wifiList);
    }

    public static final long SCAN_TIMEOUT_MS = 5000;

    public static class InstanceHolder {
        public static final AsyncWifiManagerWrapper instance = new AsyncWifiManagerWrapper();

        private InstanceHolder() {
        }
    }

    public static AsyncWifiManagerWrapper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Callbacks waiting for the scan under way; an empty list means no scan is running.
     */
    public final CopyOnWriteArrayList<WifiListCallback> pending = new CopyOnWriteArrayList<>();
    public Context context;
    public boolean receiverRegistered;

    public final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finishScan();
        }
    };

    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            finishScan();
        }
    };

    private AsyncWifiManagerWrapper() {
    }

    public void requestWifiList(Context context, final WifiListCallback callback) {
        if (callback == null || context == null) {
            return;
        }
        final Context app = context.getApplicationContext();
        ThreadDispatcher.getMain().post(new Runnable() {
            @Override
            public void run() {
                startScan(app, callback);
            }
        });
    }

    public final void startScan(Context app, WifiListCallback callback) {
        // The last caller's application context is kept, since registerReceiver and finishScan
        // both use it.
        this.context = app;
        WifiManagerWrapper wifi = WifiManagerWrapper.getInstance();
        wifi.init(app);
        pending.add(callback);
        // Example: A starts a scan; B arrives 2 s later, finds size 2 and just waits; then both
        // get the same results.
        if (pending.size() > 1) {
            // a scan is already running; this callback gets its results
            return;
        }
        // The short-circuit order matters. With Wi-Fi off no receiver is registered, and if
        // registration fails no scan starts. Each failure answers at once through finishScan with
        // whatever list Android holds.
        if (!wifi.isWifiEnabled() || !registerReceiver() || !wifi.startScan()) {
            finishScan();
            return;
        }
        ThreadDispatcher.getMain().postDelayed(timeoutTask, SCAN_TIMEOUT_MS);
    }

    public final boolean registerReceiver() {
        if (receiverRegistered) {
            return true;
        }
        try {
            context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            receiverRegistered = true;
        } catch (RuntimeException e) {
            LogHelper.logInfo("wifi scan receiver failed: " + e);
        }
        return receiverRegistered;
    }

    public final void finishScan() {
        // The timeout is removed first, so results that arrived in time are not answered again
        // when it fires. A late second call finds pending empty and calls nobody.
        ThreadDispatcher.getMain().removeCallbacks(timeoutTask);
        if (receiverRegistered) {
            try {
                context.unregisterReceiver(scanReceiver);
            } catch (RuntimeException ignored) {
                // already unregistered
            }
            receiverRegistered = false;
        }
        List<LocDataDef.LocWifiInfo> list = getWifiList();
        // The callbacks are copied and pending is cleared before any is called, so a request made
        // from inside a callback starts a new scan instead of joining this finished one. Each
        // callback gets its own copy of the list.
        List<WifiListCallback> callbacks = new ArrayList<>(pending);
        pending.clear();
        for (WifiListCallback cb : callbacks) {
            cb.onResult(new ArrayList<>(list));
        }
    }

    /**
     * The access points Android holds now, the connected one marked.
     */
    public static List<LocDataDef.LocWifiInfo> getWifiList() {
        WifiManagerWrapper wifi = WifiManagerWrapper.getInstance();
        WifiInfo connected = wifi.getConnectionInfo();
        String connectedMac = connected != null ? connected.getBSSID() : null;
        long now = System.currentTimeMillis();
        List<LocDataDef.LocWifiInfo> list = new ArrayList<>();
        for (ScanResult r : wifi.getScanResults()) {
            // Entries without a BSSID are skipped. Every entry gets the same time, and connected
            // is false when no BSSID is known, since equals(null) is false.
            if (r == null || r.BSSID == null) {
                continue;
            }
            list.add(new LocDataDef.LocWifiInfo(r.BSSID, r.SSID, r.level, r.frequency,
                    r.BSSID.equals(connectedMac), now));
        }
        return list;
    }
}
