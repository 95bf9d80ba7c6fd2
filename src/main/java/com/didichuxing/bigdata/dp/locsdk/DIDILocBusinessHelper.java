/*
 * Acts as a singleton facade over the v3 DIDILocBusinessHelperImpl that forwards location, wifi
 * and cell queries. While no implementation exists, it returns empty lists, empty strings, an
 * empty array or null instead. The wifi and location-info queries are also gated by a switch read
 * from ApolloProxy on first use and kept for the life of the process. After start, it listens for
 * the system providers-changed broadcast and notifies registered callbacks only when the
 * switched-off state actually changes. init must come before start, because start needs the
 * application context that init stores.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.AsyncWifiManagerWrapper;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocBusinessHelperImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DIDILocBusinessHelper implements IDIDILocBusinessHelper {
    public IDIDILocBusinessHelper impl;
    public Context context;
    /**
     * Set before the ApolloProxy read, so the switch is fetched once; later ApolloProxy changes
     * are not picked up.
     */
    public boolean apolloChecked;
    public boolean allowUseWifisCells;
    /**
     * Starts as true, so a first broadcast reporting off notifies nobody, while one reporting on
     * does.
     */
    public boolean switchOff = true;
    public final BroadcastReceiver switchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The switch state is re-read on every providers-changed broadcast, even when nothing
            // relevant changed; onLocationSwitchChanged filters out the repeats.
            boolean lsOff = PermissionSwitchUtils.getInstance().isLocationSwitchOff(context);
            onLocationSwitchChanged(lsOff);
            LogHelper.logInfo("isLocationSwitchOff:" + lsOff);
        }
    };
    /**
     * A HashSet, so a callback added twice is stored and notified only once.
     */
    public Set<LocationSwitchOffCallback> switchOffCallbacks = new HashSet<>();

    @Override
    public void destroy() {
        if (getImpl() != null) {
            getImpl().destroy();
        }
    }

    @Override
    public void init(Context context) {
        // Creates the implementation before initializing it; the null check covers a factory that
        // returns nothing.
        initDefaultImpl(context);
        if (getImpl() != null) {
            getImpl().init(context);
        }
    }

    @Override
    public void requestWifiList(@Nullable AsyncWifiManagerWrapper.WifiListCallback callback) {
        if (getImpl() != null) {
            getImpl().requestWifiList(callback);
        }
    }

    @Override
    public String getLocationInfo() {
        loadSwitchFromApollo();
        if (!allowUseWifisCells) {
            // The same empty string is returned when the switch disallows the query and when no
            // implementation exists, so callers cannot tell these cases apart.
            return "";
        }
        return getImpl() != null ? getImpl().getLocationInfo() : "";
    }

    /**
     * Joins each entry's toJson output inside brackets, so two entries give "[a,b]". A null or
     * empty list yields "" rather than "[]".
     */
    public String getWifiInfoJson() {
        loadSwitchFromApollo();
        if (!allowUseWifisCells) {
            return "";
        }

        String result = "";
        if (getImpl() != null) {
            List<LocDataDef.LocWifiInfo> wifiInfoList = getImpl().getWifiInfoList();
            if (wifiInfoList != null && wifiInfoList.size() > 0) {
                StringBuilder wifis = new StringBuilder("[");
                for (int i = 0; i < wifiInfoList.size(); i++) {
                    if (i != 0) {
                        wifis.append(",");
                    }
                    wifis.append(wifiInfoList.get(i).toJson());
                }
                wifis.append("]");
                result = wifis.toString();
            }
        }

        return result;
    }

    @Override
    public List<DIDILocation> getCachedLocations(int coordType) {
        // Unlike the wifi queries, the cached-location, location, raw-byte and cell queries are
        // not gated by the Apollo switch.
        return getImpl() != null ? getImpl().getCachedLocations(coordType) :
                new ArrayList<DIDILocation>();
    }

    @Override
    public DIDILocation getLocation(int coordType) {
        return getImpl() != null ? getImpl().getLocation(coordType) : null;
    }

    @Override
    public List<DIDILocation> getLocationList(int coordType) {
        return getImpl() != null ? getImpl().getLocationList(coordType) :
                new ArrayList<DIDILocation>();
    }

    @Override
    public void getCurrentWifiListAsync(@NonNull Context context,
            @NonNull AsyncWifiManagerWrapper.WifiListCallback callback) {
        loadSwitchFromApollo();
        IDIDILocBusinessHelper impl = getImpl();
        Utils.logInfo("getCurrentWifiListAsync, mAllowUseWifisCells:" + allowUseWifisCells + ", impl:" + impl);
        if (!allowUseWifisCells || impl == null) {
            // The callback is still invoked, synchronously and with an empty list, so callers get
            // an answer even when the query is refused.
            callback.onResult(new ArrayList<>());
            return;
        }

        impl.getCurrentWifiListAsync(context, callback);
    }

    @Override
    @Deprecated
    public List<DIDILocation> getLocationsDeprecated(int coordType) {
        return getImpl() != null ? getImpl().getLocationsDeprecated(coordType) :
                new ArrayList<DIDILocation>();
    }

    @Override
    public List<LocDataDef.LocWifiInfo> getWifiInfoList() {
        loadSwitchFromApollo();
        if (!allowUseWifisCells) {
            return new ArrayList<>();
        }

        return getImpl() != null ? getImpl().getWifiInfoList() :
                new ArrayList<LocDataDef.LocWifiInfo>();
    }

    @Override
    public byte[] getRawBytes() {
        return getImpl() != null ? getImpl().getRawBytes() : new byte[0];
    }

    @Override
    public String getCellInfo() {
        return getImpl() != null ? getImpl().getCellInfo() : "";
    }

    public final synchronized IDIDILocBusinessHelper getImpl() {
        return impl;
    }

    public final synchronized void initDefaultImpl(@NonNull Context context) {
        LogHelper.logInfo("initDefaultImpl DIDILocBusinessHelperImpl V3");
        impl = DIDILocBusinessHelperImpl.createImpl();
        // Keeps the application context, so the receiver registration is tied to the application
        // rather than to the caller's component.
        this.context = context.getApplicationContext();
    }

    // Reads the wifi/cell permission from Apollo once
    public final void loadSwitchFromApollo() {
        if (!apolloChecked) {
            apolloChecked = true;
            allowUseWifisCells = ApolloProxy.isLocationSwitchEnabled();
        }
    }

    /**
     * Starts following the system location switch; init must have run before.
     */
    public void start() {
        // Does nothing before init has stored a context.
        if (context != null) {
            registerSwitchReceiver();
        }
    }

    public void unregisterSwitchReceiver() {
        // Android throws IllegalArgumentException if the receiver is not currently registered.
        context.unregisterReceiver(switchReceiver);
    }

    public void registerSwitchReceiver() {
        // This action is Android's LocationManager.PROVIDERS_CHANGED_ACTION.
        IntentFilter gpsfilter = new IntentFilter("android.location.PROVIDERS_CHANGED");
        context.registerReceiver(switchReceiver, gpsfilter);
    }

    public interface LocationSwitchOffCallback {
        void onChange(boolean state);
    }

    synchronized public boolean removeSwitchOffCallback(LocationSwitchOffCallback callback) {
        if (callback == null) {
            return false;
        }
        // Returns true for any non-null callback, whether or not it was registered.
        switchOffCallbacks.remove(callback);
        return true;
    }

    synchronized public boolean addSwitchOffCallback(LocationSwitchOffCallback callback) {
        if (callback == null) {
            return false;
        }
        switchOffCallbacks.add(callback);
        return true;
    }

    public void onLocationSwitchChanged(boolean isOff) {
        // Notifies only on a transition. Starting from true, a report of off does nothing, while a
        // report of on sends false to every callback and stores false.
        if (this.switchOff != isOff) {
            for (LocationSwitchOffCallback callback : switchOffCallbacks) {
                callback.onChange(isOff);
            }
            this.switchOff = isOff;
        }
    }

    /**
     * Lazy holder singleton
     */
    private DIDILocBusinessHelper() {
    }

    /**
     * The instance is created during class initialization on the first getInstance call.
     */
    public static class SingletonHolder {
        public static final DIDILocBusinessHelper instance = new DIDILocBusinessHelper();

        private SingletonHolder() {
        }
    }

    public static DIDILocBusinessHelper getInstance() {
        return SingletonHolder.instance;
    }
}
