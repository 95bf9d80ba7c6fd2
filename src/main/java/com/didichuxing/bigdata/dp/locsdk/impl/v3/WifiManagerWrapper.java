/*
 * Lazily created singleton that turns WifiManager calls into plain results. init binds the manager
 * from the application context. Every query reads the volatile field once, then returns false, an
 * empty list or null when no manager is bound or the call throws, logging the exception.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.didichuxing.bigdata.dp.locsdk.IWifiManagerWrapper;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Android's WifiManager behind IWifiManagerWrapper. Missing permissions or a missing service give
 * empty answers instead of exceptions.
 */
public class WifiManagerWrapper implements IWifiManagerWrapper {

    public static class InstanceHolder {
        public static final WifiManagerWrapper instance = new WifiManagerWrapper();

        private InstanceHolder() {
        }
    }

    public static WifiManagerWrapper getInstance() {
        return InstanceHolder.instance;
    }

    public volatile WifiManager wifiManager;
    public Context context;

    private WifiManagerWrapper() {
    }

    @Override
    public synchronized void init(Context context) {
        // Compared by identity, so calling init again with the same application's context changes
        // nothing; a null context is ignored.
        if (context != null && this.context != context.getApplicationContext()) {
            this.context = context.getApplicationContext();
            wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        }
    }

    @Override
    public boolean isWifiEnabled() {
        // Reading the field once keeps the null check and the call on the same manager even if
        // init runs meanwhile.
        WifiManager wm = wifiManager;
        try {
            return wm != null && wm.isWifiEnabled();
        } catch (RuntimeException e) {
            LogHelper.logInfo("isWifiEnabled failed: " + e);
            return false;
        }
    }

    @Override
    public List<ScanResult> getScanResults() {
        WifiManager wm = wifiManager;
        try {
            List<ScanResult> results = wm != null ? wm.getScanResults() : null;
            // A null list from the system is replaced by a new empty one, so callers never get
            // null here.
            return results != null ? results : new ArrayList<ScanResult>();
        } catch (RuntimeException e) {
            LogHelper.logInfo("getScanResults failed: " + e);
            return new ArrayList<>();
        }
    }

    @Override
    public WifiInfo getConnectionInfo() {
        WifiManager wm = wifiManager;
        try {
            // Null when no manager is bound or the call fails, so callers must check it.
            return wm != null ? wm.getConnectionInfo() : null;
        } catch (RuntimeException e) {
            LogHelper.logInfo("getConnectionInfo failed: " + e);
            return null;
        }
    }

    /**
     * Asks for a new scan; the results come with SCAN_RESULTS_AVAILABLE_ACTION.
     */
    public boolean startScan() {
        WifiManager wm = wifiManager;
        try {
            // Also false when no manager is bound; true only says the request was accepted.
            return wm != null && wm.startScan();
        } catch (RuntimeException e) {
            LogHelper.logInfo("startScan failed: " + e);
            return false;
        }
    }
}
