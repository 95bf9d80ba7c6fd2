/*
 * Merges location fixes into one stream for active and passive listeners, taking them from either
 * the FLP manager or the GPS manager, plus Bluetooth-relayed fixes while GPS is in use. Each
 * source callback converts its input to a DIDILocation, stamps a receive tick and the satellite
 * and signal extras, stores it in lastLocation and calls dispatchWrapper. The first active
 * listener triggers startUpdates and removing the last one triggers stopUpdates. useFlp decides
 * which manager is wired, and setUseFlp swaps them at runtime. lastLocation is shared by all
 * callbacks and read by the Bluetooth skip check and the freshness checks.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;

import com.didi.flp.data_structure.FLPLocation;
import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.GPSFLPLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.OmegaUtils;
import com.didichuxing.bigdata.dp.locsdk.SensorMonitor;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;

import java.util.concurrent.CopyOnWriteArraySet;

public class GPSFLPUnifier {

    /**
     * The nested holder class is initialized on the first getInstance call, so the singleton is
     * built lazily, and the JVM's class-initialization guarantees make that construction happen
     * once.
     */
    public static class InstanceHolder {
        public static final GPSFLPUnifier INSTANCE = new GPSFLPUnifier();

        private InstanceHolder() {
        }
    }

    public static GPSFLPUnifier getInstance() {
        return GPSFLPUnifier.InstanceHolder.INSTANCE;
    }

    /**
     * A Bluetooth fix is dropped when the last stored fix is from GPS and is less than this many
     * ms older. For example, a GPS local time of 10000 and a Bluetooth timestamp of 11000 give
     * 1000 < 1200, so the Bluetooth fix is skipped.
     */
    public static final long BLUETOOTH_SKIP_INTERVAL_MS = 1200;

    public Context context;
    public GpsManager gpsManager;
    public FLPManager flpManager;
    public BluetoothTransferManager bluetoothManager;

    /**
     * The copy-on-write sets let the notify loops iterate while other threads add or remove
     * listeners, and adding the same listener twice has no effect.
     */
    public CopyOnWriteArraySet<LocationUpdateInternalListener> activeListeners = new CopyOnWriteArraySet<>();
    public CopyOnWriteArraySet<LocationUpdateInternalListener> passiveListeners = new CopyOnWriteArraySet<>();

    /**
     * Read once, when the singleton is constructed; later changes to the Apollo value are not
     * picked up by this field.
     */
    public boolean bluetoothAbsoluteLocEnabled = ApolloProxy.getInstance().isBluetoothAbsoluteLocEnabled();

    /**
     * Counts null-location freshness checks made within 3 s of a raw GPS fix; it is reset when it
     * reaches 3 and in stopUpdates.
     */
    public int invalidLocationCount = 0;
    /**
     * Initial values only; startUpdates reads both again from Config.
     */
    public boolean useFlp = Config.isUseFlp();
    public Config.LocateMode locateMode = Config.getLocateMode();

    /**
     * The most recent dispatched fix from any source. Each callback writes it just before
     * dispatchWrapper, so notifyListeners and the Bluetooth skip check see the new fix.
     */
    public GPSFLPLocationWrapper lastLocation = null;

    /**
     * flp定位回调
     */
    public final FLPManager.FLPListener flpListener = new FLPManager.FLPListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Wraps the raw Location with the current wall-clock time; a null conversion result is
            // dropped without changing lastLocation.
            DIDILocation didiLocation = DIDILocation.create(new OSLocationWrapper(location, System.currentTimeMillis()),
                    ETraceSource.gps, 0);
            if (null == didiLocation) {
                return;
            }
            // elapsedRealtime is monotonic, so this tick is not affected by changes to the wall
            // clock.
            didiLocation.getExtra().putLong("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_RECV_GPS_TICK", SystemClock.elapsedRealtime());
            attachGpsSignalInfo(didiLocation);
            lastLocation = new GPSFLPLocationWrapper(didiLocation);

            dispatchWrapper(lastLocation);
        }

        @Override
        public void onFlpLocation(FLPLocation flpLocation) {
            DIDILocation didiLocation = DIDILocation.fromFLPLocation(flpLocation);
            if (null == didiLocation) {
                return;
            }
            didiLocation.getExtra().putLong("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_RECV_GPS_TICK", SystemClock.elapsedRealtime());
            attachGpsSignalInfo(didiLocation);
            lastLocation = new GPSFLPLocationWrapper(didiLocation);

            dispatchWrapper(lastLocation);
        }

        @Override
        public void onDLocation(DLocation dlocation) {
            DIDILocation dLocation = DIDILocation.fromDLocation(dlocation);
            if(null == dLocation){
                return;
            }
            dLocation.getExtra().putLong("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_RECV_GPS_TICK", SystemClock.elapsedRealtime());
            attachGpsSignalInfo(dLocation);
            lastLocation = new GPSFLPLocationWrapper(dLocation);
            dispatchWrapper(lastLocation);
        }



        // Status changes from FLP are ignored.
        @Override
        public void onStatusChanged(int status) {

        }
    };

    /**
     * gps定位回调
     */
    public GpsManager.GPSListener gpsListener = new GpsManager.GPSListener() {
        @Override
        public void onLocation(OSLocationWrapper oSLocationWrapper) {
            DIDILocation didiLocation = DIDILocation.fromOSLocationWrapper(oSLocationWrapper);

            if (null == didiLocation) {
                return;
            }
            didiLocation.getExtra().putLong("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_RECV_GPS_TICK", SystemClock.elapsedRealtime());
            attachGpsSignalInfo(didiLocation);
            lastLocation = new GPSFLPLocationWrapper(didiLocation);

            dispatchWrapper(lastLocation);
        }
    };

    public DIDILocation getLastDidiLocation() {
        if (lastLocation != null) return lastLocation.getLocation();
        return null;
    }

    public BluetoothTransferManager.BluetoothLocationListener bluetoothListener = new BluetoothTransferManager.BluetoothLocationListener() {
        @Override
        public void onLocation(BluetoothLocation location) {
            if(!bluetoothAbsoluteLocEnabled) {
                return;
            }

            if (null == location) {
                return;
            }

            if (lastLocation != null) {
                DIDILocation lastDIDILoc = lastLocation.getLocation();

                // Only a previous GPS fix suppresses a Bluetooth fix; a previous Bluetooth fix
                // never does. A Bluetooth timestamp older than the GPS local time gives a negative
                // difference, which is also below the limit, so that fix is skipped as well.
                if (lastDIDILoc != null
                        && DIDILocation.PROVIDER_GPS.equals(lastDIDILoc.getProvider())
                        && location.getTimestamp() - lastDIDILoc.getLocalTime() < BLUETOOTH_SKIP_INTERVAL_MS) {
                    LogHelper.log("[Bluetooth] dont need bluetooth location");
                    return;
                }
            }

            DIDILocation didiLocation = DIDILocation.fromBluetoothLocation(location);

            if (didiLocation != null) {
                didiLocation.getExtra().putLong("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_RECV_GPS_TICK", SystemClock.elapsedRealtime());
                attachGpsSignalInfo(didiLocation);
                lastLocation = new GPSFLPLocationWrapper(didiLocation);

                dispatchWrapper(lastLocation);
            }
        }
    };


    private GPSFLPUnifier() {
    }

    /**
     * Returns lastLocation only when isLocationFresh accepts it, meaning under 30 s old; that
     * check can also send gap reports and increment invalidLocationCount.
     */
    public GPSFLPLocationWrapper getValidLastLocation() {
        if (lastLocation != null && isLocationFresh(lastLocation.getLocation())) {
            return lastLocation;
        }
        return null;
    }

    /**
     * 切换定位生效的接口
     */
    public void setUseFlp(boolean useFlp) {
        // Nothing happens when the mode is unchanged. FLP mode also unregisters the Bluetooth
        // listener, because Bluetooth fixes are only accepted in GPS mode. If startUpdates has not
        // yet created bluetoothManager, switching to GPS registers no Bluetooth listener.
        if (this.useFlp != useFlp) {
            LogHelper.log("applyUseFlp useFlp:" + useFlp + " mUseFlp:" + this.useFlp);
            if (useFlp) {
                flpManager = FLPManager.getInstance();
                flpManager.init(context);
                flpManager.addListener(flpListener);

                if (gpsManager != null) {
                    gpsManager.removeListener(gpsListener);
                    gpsManager = null;
                }
                if (bluetoothManager != null) {
                    bluetoothManager.removeLocationListener(bluetoothListener);
                }
            } else {
                gpsManager = GpsManager.getInstance();
                gpsManager.init(context);
                gpsManager.addListener(gpsListener);

                if (bluetoothManager != null) {
                    bluetoothManager.addLocationListener(bluetoothListener);
                }

                if (flpManager != null) {
                    flpManager.removeListener(flpListener);
                    flpManager = null;
                }
            }
            this.useFlp = useFlp;
        }
    }

    /**
     * 定位生效回调处理函数
     */
    public final void notifyListeners(DIDILocation location) {
        // Active listeners are notified first, and the second argument is always 0.
        for (LocationUpdateInternalListener listener : activeListeners) {
            listener.onLocationUpdate(location, 0);//TODO GPS时间
        }

        // 监听定位结果进行蓝牙广播
        if (bluetoothManager != null) {
            // Sends getLastDidiLocation rather than the argument; when called through
            // dispatchWrapper from a callback, both are the same object, because the callback set
            // lastLocation just before.
            bluetoothManager.onLocationUpdated(getLastDidiLocation());
        }
    }

    /**
     * 清理各种定位监听变量的接口
     */
    public final void stopUpdates() {
        // Only the manager matching the current useFlp is unregistered; this relies on setUseFlp
        // having already released the other one.
        if (useFlp) {
            if (flpManager != null) {
                flpManager.removeListener(flpListener);
                flpManager = null;
            }
        } else {
            if (gpsManager != null) {
                gpsManager.removeListener(gpsListener);
                gpsManager = null;
            }
        }

        FilterJammerLocationStrategyInterceptor.getInstance(context).stop();

        if (bluetoothManager != null) {
            // The Bluetooth listener is registered only in GPS mode, so it is removed only then.
            // Releasing and nulling the manager makes the next startUpdates initialize it again.
            if (!useFlp) {
                bluetoothManager.removeLocationListener(bluetoothListener);
            }
            bluetoothManager.release();
            bluetoothManager = null;
        }

        invalidLocationCount = 0;

        com.didi.flp.v3.session.FlpSession.stop();
    }

    public void removePassiveListener(LocationUpdateInternalListener locationListener) {
        passiveListeners.remove(locationListener);
    }

    public final void notifyPassiveListeners(DIDILocation location) {
        for (LocationUpdateInternalListener listener : passiveListeners) {
            listener.onLocationUpdate(location, 0);//TODO GPS时间
        }
    }

    public final void attachGpsSignalInfo(DIDILocation location) {
        if (null != location) {
            // The GpsManager singleton is queried even in FLP mode, so these extras reflect its
            // satellite and signal state.
            location.getExtra().putInt("EXTRA_KEY_FIX_LOC_SATELLITE_NUM", GpsManager.getInstance().getSatelliteCount());

            location.getExtra().putFloat("EXTRA_KEY_GPS_SIGNAL_LEVEL", GpsManager.getInstance().getSignalLevel());
        }
    }

    /**
     * 各种定位监听变量实例化接口
     */
    public final void startUpdates() {
        // Rereads Config, so a mode set earlier by setUseFlp or setLocateMode is replaced here.
        // setContext must be called first, because the inits and the interceptor take context.
        locateMode = Config.getLocateMode();
        useFlp = Config.isUseFlp();
        LogHelper.log("use flp ab,config:" + ApolloProxy.getInstance().getUseFlpAb() + "," + useFlp);
        LogHelper.forceLog("[Bluetooth] apollo : use bluetooth absolute loc = " + bluetoothAbsoluteLocEnabled, true);
        LogHelper.log("[apollo] locsdk_allow_trace_ap : " + ApolloProxy.getInstance().isAllowTraceAp());

        // Bluetooth is initialized in both modes because notifyListeners uses it to broadcast
        // results; only GPS mode subscribes to its fixes.
        bluetoothManager = BluetoothTransferManager.getInstance();
        bluetoothManager.init(context);

        if (useFlp) {
            flpManager = FLPManager.getInstance();
            flpManager.init(context);
            flpManager.addListener(flpListener);
        } else {
            gpsManager = GpsManager.getInstance();
            gpsManager.init(context);
            gpsManager.addListener(gpsListener);

            bluetoothManager.addLocationListener(bluetoothListener);
        }

        FilterJammerLocationStrategyInterceptor.getInstance(context).start();

        com.didi.flp.v3.session.FlpSession.start();
    }

    /**
     * 长时间未收到GPS更新时重启GPS
     */
    public void restartGpsIfNeeded() {
        // Returns when updates are stopped. Otherwise the GpsManager singleton is restarted, even
        // in FLP mode, when its last location and last status are both more than 120000 ms old on
        // the elapsed clock, airplane mode is off and the device is moving. For example,
        // now=500000 and a last location time of 300000 gives 200000 > 120000.
        if (gpsManager == null && flpManager == null) {
            return;
        }
        GpsManager manager = GpsManager.getInstance();
        long now = Utils.getElapsedRealtime();
        long interval = 2 * 60 * 1000;
        if (now - manager.getLastLocationTime() > interval && now - manager.getLastStatusTime() > interval && !Utils.isAirplaneModeOn(context)
                && SensorMonitor.getInstance(context).isMoving()) {
            LogHelper.logInfo("restart gps");
            manager.restart();
        }
    }

    /**
     * 增加主动定位监听
     */
    public synchronized void addListener(LocationUpdateInternalListener locationListener) {
        // Synchronized with removeListener so that start and stop run only on the 0→1 and 1→0
        // transitions. Updates start before the listener is added.
        if (activeListeners.size() == 0) {
            startUpdates();
        }
        activeListeners.add(locationListener);
    }

    /**
     * 增加被动定位监听
     */
    public void addPassiveListener(LocationUpdateInternalListener locationListener) {
        // Passive listeners do not start updates; they receive fixes only while at least one
        // active listener keeps a source running.
        passiveListeners.add(locationListener);
    }

    /**
     * 移除主动定位
     */
    public synchronized void removeListener(LocationUpdateInternalListener locationListener) {
        activeListeners.remove(locationListener);

        // Removing a listener that is not present while the set is already empty calls stopUpdates
        // again.
        if (activeListeners.size() == 0) {
            stopUpdates();
        }
    }

    /**
     * context注入
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public Config.GpsConfig gpsConfig;

    /**
     * 保存GPS参数
     */
    public void setConfig(Config.GpsConfig config) {
        this.gpsConfig = config;
    }

    /**
     * 立即定位：GPS长时间无更新时重启
     */
    public void requestUpdate() {
        restartGpsIfNeeded();
    }

    public void setLocateMode(Config.LocateMode locateMode, long gpsInterval) {
        // Ignored in FLP mode. A mode change restarts the GPS manager, and the interval is applied
        // on every call made in SAVE_GPS_POWER mode, even when the mode did not change.
        if (useFlp) {
            return;
        }

        if (this.locateMode != locateMode) {
            if (gpsManager != null) {
                gpsManager.restart();
            }

            this.locateMode = locateMode;
        }

        if (this.locateMode == Config.LocateMode.SAVE_GPS_POWER) {
            if (gpsManager != null) {
                gpsManager.setGpsInterval(gpsInterval);
            }
        }
    }

    /**
     * Null wrappers are dropped; active listeners and the Bluetooth broadcast run before passive
     * listeners.
     */
    public final void dispatchWrapper(GPSFLPLocationWrapper locationWrapper) {
        if(locationWrapper == null){
            return;
        }

        notifyListeners(locationWrapper.getLocation());
        notifyPassiveListeners(locationWrapper.getLocation());
    }

    /**
     * Returns true only when the location's time is under 30000 ms before the wall clock; for
     * example, a fix 25 s old is fresh and one 31 s old is not. The GPS gap reports are side
     * effects and never change the result.
     */
    public boolean isLocationFresh(DIDILocation location) {
//        1.读取gps即时时间戳
        OSLocationWrapper wrapper = GpsManager.getInstance().getLastLocation();

//        2.若定位结果缺失，则判断gps的timestamp距离当前时间是否在3秒内
        if(location == null){
//        计算无效gps点的数量，累计3次时上报一次
            if(wrapper != null) {
                long gpsTime = wrapper.getTimestamp();
                // Short-circuit evaluation means the counter moves only when the raw GPS fix is
                // under 3 s old. The third such null check sends a report with -1 and resets the
                // counter.
                if (System.currentTimeMillis() - gpsTime < 3 * 1000 && ++invalidLocationCount == 3) {
                    OmegaUtils.reportGpsTimeGap(gpsTime, -1);
                    invalidLocationCount = 0;
                }
            }
            return false;
        }

        //计算gps时间戳与定位结果时间戳的差值，若超过3秒则在omega统计差值情况
        if (null != wrapper) {
            long wrapperTimestamp = wrapper.getTimestamp();
            long locationTimestamp = location.getTime();

            //gps时间戳比定位结果时间戳大3秒以上，则上报
            if (wrapperTimestamp - locationTimestamp > 3 * 1000) {
                OmegaUtils.reportGpsTimeGap(wrapperTimestamp, locationTimestamp);
            }
        }

        //主逻辑：校验定位结果距离当前的时间是否超过30秒
        return System.currentTimeMillis() - location.getTime() < 30 * 1000;
    }
}
