/*
 * Abstracts Wi-Fi reads (enabled flag, scan results, current connection) after init supplies a
 * Context.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;

public interface IWifiManagerWrapper {
    public void init(Context context);
    public boolean isWifiEnabled();
    public List<ScanResult> getScanResults();
    public WifiInfo getConnectionInfo();
}
