/*
 * FLPManager is a process-wide singleton that feeds raw GPS fixes, GPS extend info and Bluetooth
 * locations into the FlpProvider, and passes each fused result to every registered FLPListener on
 * the callback thread. The providers start when the first listener is added and stop when the last
 * one is removed. Navigation callbacks from the provider trigger a blocking network-location
 * request on the flp thread, and the results go back to the navigation info on the net thread.
 * Business state changes are mapped to integer codes, kept in static fields and forwarded to the
 * provider.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.ddtaxi.common.tracesdk.TraceUtils;
import com.didi.flp.data_structure.FLPLocation;
import com.didi.flp.data_structure.NetLocation;
import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDISceneHelper;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.PermissionSwitchUtils;
import com.didichuxing.bigdata.dp.locsdk.UgcLogUploadManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizState;
import com.didichuxing.bigdata.dp.locsdk.biz.BizStateListener;
import com.didichuxing.bigdata.dp.locsdk.check.LocationStabilityCheckManager;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;

import flp.FlpNavi;
import flp.FlpProvider;
import flp.LogCallback;
import flp.StatusListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

public class FLPManager implements BizStateListener{

    /**
     * The dispatch methods call these on the callback thread that the provider's status listener
     * posts to.
     */
    public interface FLPListener {
        void onLocationChanged(Location location);

        void onFlpLocation(FLPLocation location);

        void onDLocation(DLocation location);

        void onStatusChanged(int status);
    }

    public Context context;
    public CopyOnWriteArraySet<FLPListener> listeners;
    public FlpProvider flpProvider;
    public GpsManager gpsManager;
    public BluetoothTransferManager bluetoothManager;
    /**
     * Written on the flp thread by each navigation callback just before requestNetLocation runs,
     * so that a request can be tied to the navigation fix that started it.
     */
    public long locationTimestamp;
    public FlpNavi.NaviInfo naviInfo;
    /**
     * Wall-clock milliseconds when the latest network request was built; every NetLocation from
     * that response gets this time, not the response time.
     */
    public long requestTime;
    /**
     * Previous GPS fix, used to find gaps longer than the configured maximum interval; it stays
     * null until the first fix arrives.
     */
    public OSLocationWrapper lastLocation;

    public static final int driverStartOff = 0;
    public static final int driverEndOff = 1;
    public static final int orderPickup = 2;
    /**
     * Stays -1 until the first business state change, and becomes Integer.MIN_VALUE after an
     * unmapped state.
     */
    public static int currentBizCode = -1;
    public static final int invalidBizCode = -1;
    public static String currentBizInfo = "";

    private FLPManager() {
        listeners = new CopyOnWriteArraySet<>();
        lastLocation = null;
    }

    /**
     * Holder idiom: the JVM creates the instance lazily and thread-safely on the first getInstance
     * call.
     */
    public static class InstanceHolder {
        public static final FLPManager instance = new FLPManager();

        private InstanceHolder() {}
    }

    public static FLPManager getInstance() {
        return InstanceHolder.instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Only stores the context; the providers start later, from addListener.
     */
    public void init(Context context) {
        setContext(context);
    }

    // 隧道状态（2 表示处于隧道中），由融合定位给出
    public int tunnelState = 0;

    public int getTunnelState() {
        return tunnelState;
    }

    /**
     * Each fix goes to the data center even when the provider is absent; then the provider gets
     * GPS status, the fix, the sequence and, after a long gap, stop info. lastLocation is updated
     * in every case.
     */
    public GpsManager.GPSListener gpsListener = new GpsManager.GPSListener() {
        @Override
        public void onLocation(OSLocationWrapper wrapper) {
            // A copy: the VDR feed may turn the fix to GCJ-02 in place.
            com.didi.flp.v3.LocationDataCenter.INSTANCE.onLocation(new Location(wrapper.getLocation()));
            if( flpProvider != null ) {
                // The field is read once so that both manager calls use the same reference even if
                // stopProviders sets gpsManager to null in the meantime.
                GpsManager gm = gpsManager;
                if( gm != null ) {
                    flpProvider.setGpsStatus(gm.getGpsStatus(),
                            gm.getGpsMode());
                }
                flpProvider.updateLocation(wrapper.getLocation());
                if( gm != null ) {
                    flpProvider.setGpsSequence(gm.getGpsSequence());
                }

                // Example: max interval 10 s, previous fix at 1000 ms and new fix at 12500 ms
                // gives 11500 > 10000, so stop info is pushed. A max interval of zero or less
                // turns the check off.
                if( lastLocation != null &&
                        ApolloProxy.getMaxIntervalSec() > 0 &&
                        wrapper.getTime() - lastLocation.getTime() > ApolloProxy.getMaxIntervalSec() * 1000L
                        ) {
                    flpProvider.setStopInfo(
                            PermissionSwitchUtils.getInstance().getStopInfo(context));
                }
            }
            lastLocation = wrapper;
        }
    };

    public GpsManager.GpsExtendInfoListener gpsExtendInfoListener = new GpsManager.GpsExtendInfoListener() {
        @Override
        public void onExtendInfoReset() {
        }

        @Override
        public void onExtendInfo(String s, long time) {
            // Note the argument order: the provider takes the time first, then the string.
            if (flpProvider != null) {
                flpProvider.setExtendInfo(time, s);
            }
        }
    };

    public BluetoothTransferManager.BluetoothLocationListener bluetoothLocationListener = new BluetoothTransferManager.BluetoothLocationListener() {
        @Override
        public void onLocation(BluetoothLocation bluetoothLocation) {
            // The fix gets a new extras Bundle holding its elapsed realtime and source type, which
            // replaces any extras that toLocation set, before it goes straight to the provider as
            // an FLP location.
            if( flpProvider != null && bluetoothLocationListener != null ) {
                Location location = bluetoothLocation.toLocation();
                Bundle bundle = new Bundle();
                bundle.putLong("didi_bt_loc_elapsed_realtime", bluetoothLocation.getElapsedRealtime());
                bundle.putByte("didi_bt_loc_source", bluetoothLocation.getSourceType());
                location.setExtras(bundle);
                flpProvider.dispatchFlpLocation(location);
            }
        }
    };

    /**
     * Does nothing when no context is set. The flp thread is started before the provider and its
     * navigation callback, which posts to that thread. All callbacks and the config are set before
     * flpProvider.start().
     */
    public final void startProviders() {
        if (context == null) {
            return;
        }
        ThreadDispatcher.getFlpThread().start();

        flpProvider = FlpProvider.getInstance(context.getApplicationContext());
        // Provider logs go to debug, upload lines go to the UGC upload queue, and debug lines go
        // to info level.
        flpProvider.setLogCallback(new LogCallback() {
            @Override
            public void log(String s) {
                LogHelper.debug(s);
            }

            @Override
            public void logUpload(String s) {
                UgcLogUploadManager.getInstance().addLog(s);
            }

            @Override
            public void logDebug(String s) {
                LogHelper.info(s);
            }
        });
        flpProvider.setStatusListener(new StatusListener() {
            @Override
            public void onLocationChanged(final Location location) {
                // Every fused result is calibrated against NTP before it is passed on; a plain
                // Location always clears the low-confidence flag.
                LocNTPHelper.calibrate(location);
                DIDILocationLowConfidenceHelper.getInstance().setLowConfidence(false);
                ThreadDispatcher.getCallbackThread().post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchLocation(location);
                    }
                });
            }

            @Override
            public void onFlpLocation(final FLPLocation location) {
                LocNTPHelper.calibrate(location);
                // Inertial-only results leave the low-confidence flag as it is; a null provider
                // does not equal "inertial", so it clears the flag.
                if (!Objects.equals(location.getProvider(), "inertial")) {
                    DIDILocationLowConfidenceHelper.getInstance().setLowConfidence(false);
                }
                ThreadDispatcher.getCallbackThread().post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchFlpLocation(location);
                    }
                });
            }

            @Override
            public void onDLocation(final DLocation location) {
                LocNTPHelper.calibrate(location);
                // Same rule for DLocation, keyed on the "flp-inertial" source.
                if(!Objects.equals(location.getSource(), "flp-inertial" )) {
                    DIDILocationLowConfidenceHelper.getInstance().setLowConfidence(false);
                }
                ThreadDispatcher.getCallbackThread().post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchDLocation(location);
                    }
                });
            }

            @Override
            public void onStatusChanged(int s) {
            }
        });
        flpProvider.setNaviListener(new FlpNavi.NaviListener() {
            @Override
            public void onNaviInfo(FlpNavi.NaviInfo navi_info) {
                // Kept for requestNetLocation, which reports results or a stop to it from the net
                // thread.
                naviInfo = navi_info;
            }

            @Override
            public void onNaviLocation(final long timestamp, final Location l) {
                // The request runs on the flp thread because send blocks; the timestamp is stored
                // first so that requestNetLocation can capture it.
                ThreadDispatcher.getFlpThread().post(new Runnable() {
                    @Override
                    public void run() {
                        locationTimestamp = timestamp;
                        requestNetLocation(l);
                    }
                });
            }
        });
        flpProvider.setConfig(TraceUtils.getTraceConfig(context));
        flpProvider.start();

        gpsManager = GpsManager.getInstance();
        gpsManager.init(context);
        gpsManager.addGpsListener(gpsListener);
        gpsManager.addExtendInfoListener(gpsExtendInfoListener);

        bluetoothManager = BluetoothTransferManager.getInstance();
        bluetoothManager.addLocationListener(bluetoothLocationListener);

        // Removed again in stopProviders, so business codes reach the provider only while it is
        // running.
        BizManager.getInstance().addListener(this);

        LocationStabilityCheckManager.instance.start();
    }

    /**
     * Ignores a null fix. Without usable wifi data it tells the navigation info to stop with 0.
     * Otherwise it fills in the fix, sends synchronously, converts each returned location with the
     * same requestTime and posts the list. A null response or a null location list means nothing
     * is posted at all.
     */
    public final void requestNetLocation(Location l) {
        if(l == null) {
            return;
        }
        DIDINLPRequester request = new DIDINLPRequester(context);
        requestTime = System.currentTimeMillis();
        LocationServiceRequest req = request.createRequest();

        // Network locations are only requested when wifi data is available
        if (req.valid_flag != ValidFlagEnum.wifi.ordinal() && req.valid_flag != ValidFlagEnum.mixed.ordinal()) {
            ThreadDispatcher.getNetThread().post(new Runnable() {
                @Override
                public void run() {
                    if (naviInfo != null){
                        naviInfo.onNaviStopped(0);
                    }
                }
            });
            return;
        }
        final List<NetLocation> netLocations = new ArrayList<>();
        // Captured before the blocking send because a later navigation callback can overwrite
        // locationTimestamp during the wait.
        final long naviTimestamp = locationTimestamp;
        ErrInfo errInfo = new ErrInfo();
        request.fillLocation(l, 1);
        LocationServiceResponse response = request.send(errInfo);
        if (response == null) {
            return;
        }
        List<location_info_t> loe= response.locations;
        if (loe == null) {
            return;
        }
        for (location_info_t locationInfo : loe) {
            netLocations.add(toNetLocation(locationInfo, requestTime));
        }
        ThreadDispatcher.getNetThread().post(new Runnable() {
            @Override
            public void run() {
                if (naviInfo != null){
                    naviInfo.onNaviLocations(naviTimestamp, netLocations);
                }
            }
        });
    }

    /**
     * Convert a location_info_t from the network response to NetLocation
     * @param loc location info from the response
     * @param timestamp Long time stamp
     * @return NetLocation
     */
    public final NetLocation toNetLocation(location_info_t loc, long timestamp) {
        // Uses the GCJ-02 coordinates of the response; the timestamp is the one the caller gives,
        // here the request start time.
        NetLocation netLocation = new NetLocation();
        netLocation.setTimeStamp(timestamp);
        netLocation.setAccuracy(loc.accuracy);
        netLocation.setConfidence(loc.confidence);
        netLocation.setLat(loc.lat_gcj);
        netLocation.setLon(loc.lon_gcj);
        return netLocation;
    }

    public final void dispatchLocation(Location location) {
        // CopyOnWriteArraySet iterates over a snapshot, so listeners added or removed during
        // dispatch do not break the loop and are not seen until the next dispatch.
        for (FLPListener listener : listeners) {
            listener.onLocationChanged(location);
        }
    }

    public final void dispatchFlpLocation(FLPLocation location) {
        for (FLPListener listener : listeners) {
            listener.onFlpLocation(location);
        }
    }

    public final void dispatchDLocation(DLocation location) {
        for (FLPListener listener : listeners) {
            listener.onDLocation(location);
        }
    }

    /**
     * synchronized together with removeListener so that starting and stopping follow the set's
     * changes between empty and non-empty. The providers start before the first listener is
     * stored; adding the same listener twice does not change the set.
     */
    public synchronized void addListener(FLPListener listener) {
        if (listeners.isEmpty()) {
            startProviders();
            LogHelper.info("requestListenFLP start");
        }
        listeners.add(listener);
    }

    /**
     * Stops the providers whenever the set is empty after the removal.
     */
    public synchronized void removeListener(FLPListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            stopProviders();
            LogHelper.info("removeListenFLP stop");
        }
    }

    /**
     * Stops the flp thread, unregisters every source listener and sets the fields to null, so that
     * null checks elsewhere skip provider work after the stop.
     */
    private void stopProviders() {
        LogHelper.debug("FLPManager stop mFLPProvider=" + flpProvider + " mGpsManager=" + gpsManager);
        ThreadDispatcher.getFlpThread().stop();
        if (gpsManager != null) {
            gpsManager.removeGpsListener(gpsListener);
            gpsManager.removeExtendInfoListener(gpsExtendInfoListener);
            gpsManager = null;
        }
        if (flpProvider != null) {
            flpProvider.stop();
            flpProvider = null;
        }
        if (bluetoothManager != null) {
            bluetoothManager.removeLocationListener(bluetoothLocationListener);
            bluetoothManager = null;
        }

        BizManager.getInstance().removeListener(this);
        LocationStabilityCheckManager.instance.stop();
    }

    /**
     * Returns -1 while the providers are not running.
     */
    public int getNaviStopInfo() {
        if (flpProvider != null){
            return flpProvider.getNaviStopInfo();
        }
        return -1;
    }

    public void setNaviStopInfo(int value) {
        if (flpProvider != null){
            flpProvider.setNaviStopInfo(value);
        }else{
            LogHelper.info("FLPManager::setNaviStopInfo mFLPProvider is null");
        }
    }

    /**
     * Example: ORDER_WAIT maps to 3 and ORDER_CANCEL to 6; any state not listed gives
     * Integer.MIN_VALUE.
     */
    public final int toBizCode(BizState state) {
        int bizCode;
        switch (state) {
            case USER_DRIVER_START_OFF:
                bizCode = driverStartOff;
                break;
            case USER_DRIVER_END_OFF:
                bizCode = driverEndOff;
                break;
            case ORDER_PICKUP:
                bizCode = orderPickup;
                break;
            case ORDER_WAIT:
                bizCode = 3;
                break;
            case ORDER_ONTRIP:
                bizCode = 4;
                break;
            case ORDER_COMPLETE:
                bizCode = 5;
                break;
            case ORDER_CANCEL:
                bizCode = 6;
                break;
            default:
                // Unmapped states are not forwarded to the provider
                bizCode = Integer.MIN_VALUE;
                break;
        }
        return bizCode;
    }

    @Override
    public void onBizStateChanged(BizState state, String s, final String bizInfo) {
        final int bizCode = toBizCode(state);
        currentBizCode = bizCode;
        currentBizInfo = bizInfo;
        DIDISceneHelper.setCurrentBizCode(bizCode);
        ThreadDispatcher.getCallbackThread().post(new Runnable() {
            @Override
            public void run() {
                if (null != flpProvider && bizCode != Integer.MIN_VALUE) {
                    flpProvider.setBizCode(bizCode, s, bizInfo);
                }
            }
        });
        LocationStabilityCheckManager.instance.setBizCode(bizCode);
        LocationStorage.getInstance().saveBizInfo(bizInfo, bizCode);
    }

    /**
     * Does nothing while the providers are stopped; otherwise l must not be null.
     */
    public void updateWifiLocation(DIDILocation l) {
        if(null != flpProvider) {
            DidiWifiLocation wifiLocation = l.getWifiLocation();
            flpProvider.updateWifiLocation(wifiLocation);
        }
    }

    /**
     * Returns "-1" before any business state change.
     */
    public static String getCurrentBizCodeString() {
        return String.valueOf(currentBizCode);
    }

    public static String getCurrentBizInfo() {
        return currentBizInfo;
    }
}
