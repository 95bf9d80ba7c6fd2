package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.AsyncWifiManagerWrapper;

import java.util.List;

/**
 * Business-side access to Wi-Fi scans, recorded locations and session data.
 */
public interface IDIDILocBusinessHelper {
    void init(Context context);
    void destroy();
    /**
     * The callback may be null here, while scanWifiAsync requires both context and callback to be
     * non-null.
     */
    void scanWifi(@Nullable final AsyncWifiManagerWrapper.WifiListCallback callback);
    void scanWifiAsync(@NonNull Context context, @NonNull AsyncWifiManagerWrapper.WifiListCallback callback);
    List<DIDILocation> getLocations(int type);
    List<DIDILocation> getHistoryLocations(int count);
    List<DIDILocation> getRecentLocations(int limit);
    DIDILocation getLocationAt(int index);
    byte[] getEncryptedData();
    List<LocDataDef.LocWifiInfo> getWifiInfoList();
    String getVersion();
    String getSessionId();
}
