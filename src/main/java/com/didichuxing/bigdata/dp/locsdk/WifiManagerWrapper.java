/*
 * Gives one process-wide access point for Wi-Fi state by forwarding each IWifiManagerWrapper call
 * to a delegate. init must run first: it installs the v3 implementation's singleton as the
 * delegate and then initializes it, and until then the delegate is null.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import androidx.annotation.NonNull;

import java.util.List;

public class WifiManagerWrapper implements IWifiManagerWrapper {

    public static class SingletonHolder {
        public static final WifiManagerWrapper INSTANCE = new WifiManagerWrapper();

        private SingletonHolder() {
        }
    }

    public IWifiManagerWrapper delegate;

    private WifiManagerWrapper() {
    }

    public static WifiManagerWrapper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void init(Context context) {
        initDefaultImpl(context);
        getDelegate().init(context);
    }

    @Override
    public boolean isWifiEnabled() {
        return getDelegate().isWifiEnabled();
    }

    @Override
    public WifiInfo getConnectionInfo() {
        return getDelegate().getConnectionInfo();
    }

    @Override
    public List<ScanResult> getScanResults() {
        return getDelegate().getScanResults();
    }

    /**
     * The getter and initDefaultImpl lock the same instance, so a delegate set during init is
     * visible to callers on other threads.
     */
    public final synchronized IWifiManagerWrapper getDelegate() {
        return delegate;
    }

    public final synchronized void initDefaultImpl(@NonNull Context context) {
        LogHelper.log("initDefaultImpl WifiManagerWrapper V3");
        delegate = com.didichuxing.bigdata.dp.locsdk.impl.v3.WifiManagerWrapper.getInstance();
    }
}
