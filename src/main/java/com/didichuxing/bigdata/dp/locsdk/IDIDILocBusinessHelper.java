/*
 * Declares the business-side helper of the location SDK: lifecycle calls, Wi-Fi list requests
 * answered through AsyncWifiManagerWrapper callbacks, location lists and single locations by
 * coordinate type, and raw, Wi-Fi, location and cell snapshots.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.AsyncWifiManagerWrapper;

import java.util.List;

public interface IDIDILocBusinessHelper {
    void init(Context context);
    void destroy();
    /**
     * The callback may be null here, while getCurrentWifiListAsync requires both context and
     * callback to be non-null.
     */
    void requestWifiList(@Nullable final AsyncWifiManagerWrapper.WifiListCallback callback);
    void getCurrentWifiListAsync(@NonNull Context context, @NonNull AsyncWifiManagerWrapper.WifiListCallback callback);
    /**
     * The three list getters and the single getter all take the coordinate type as an int, so
     * callers pick the coordinate system on each call.
     */
    List<DIDILocation> getLocationList(int coordType);
    List<DIDILocation> getCachedLocations(int coordType);
    List<DIDILocation> getLocationsDeprecated(int coordType);
    DIDILocation getLocation(int coordType);
    byte[] getRawBytes();
    List<LocDataDef.LocWifiInfo> getWifiInfoList();
    String getLocationInfo();
    String getCellInfo();
}
