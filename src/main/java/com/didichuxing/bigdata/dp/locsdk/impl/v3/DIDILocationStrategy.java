/*
 * Coordinates the SDK's location sources behind the ILocationStrategy lifecycle: a GPS/FLP
 * unifier, an in-house NLP manager, the system network-location manager, Wi-Fi AP tracing, a
 * start-point Wi-Fi helper and network-state listening. init must run before start or
 * retrieveLocation, because those dereference the unifier and managers that init creates; destroy
 * stops everything and then nulls those references. Continuous fixes flow from the unifier through
 * the wrapper installed by setListener, which tags extras and records lastLocation. One-shot
 * requests in retrieveLocation prefer the unifier's last valid fix and otherwise fall back to NLP,
 * then to the system NLP. NLP callbacks answer only while lastLocation is still null.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;

import com.ddtaxi.common.tracesdk.BluetoothScanListener;
import com.ddtaxi.common.tracesdk.LocInfoProtoBuf.BluetoothInfo;
import com.ddtaxi.common.tracesdk.WifiApTracer;
import com.ddtaxi.common.tracesdk.SUPPORTED_LANGUAGES;
import com.ddtaxi.common.tracesdk.LogCallback;
import com.didi.flp.utils.ApolloProxy;
import com.didi.flp.v3.Utils2;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.DNetWorkUtils;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.EvilTransform;
import com.didichuxing.bigdata.dp.locsdk.GPSFLPLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.SensorMonitor;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.net.NetUtils;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;
import com.didichuxing.omega.sdk.Omega;

import java.util.List;
import java.util.Locale;

public class DIDILocationStrategy implements ILocationStrategy {

    //应用的Context
    public Context context;

    // 最后一次回调的定位结果
    public DIDILocation lastLocation;

    // 定位更新间隔
    public volatile long updateInterval = DIDILocationUpdateOption.IntervalMode.NORMAL.getInterval();
    // 定位模式
    public Config.LocateMode locateMode = Config.getDefaultLocateMode();

    // gps和flp调度器
    public GPSFLPUnifier gpsFlpUnifier;
    // flp和listener的胶水
    public LocationUpdateInternalListener locationListener;
    //  nlp接口
    public DIDINLPManager nlpManager;
    // 定位增强 实验
    public ApolloProxy.LocEnhanceExperiment apolloConfig;

    // 系统NLP定位接口
    public OSNLPManager osNlpManager;

    /**
     * Holds the remote switch value read by the last startWifiTrace call, not whether the tracer
     * is actually running.
     */
    public boolean wifiApEnabled = false;

    /**
     * Guards start and stop so repeated calls do nothing; it flips only after every component has
     * been started or stopped.
     */
    public boolean started = false;

    // 定位过程中对NLP的兜底
    public boolean useNlpBackup = false;

    /**
     * No-op callback handed to requestNlpOnly on the NLP backup path, so that path answers nothing
     * to the caller.
     */
    public LocConfessor.RetrieveLocationCallback emptyCallback = new LocConfessor.RetrieveLocationCallback() {
        @Override
        public void onLocationChanged(DIDILocation location) {

        }

        @Override
        public void onLocationError(int error, ErrInfo errInfo) {

        }
    };

    public BluetoothScanListener bluetoothScanListener = new BluetoothScanListener() {
        @Override
        public void onScanResult(List<BluetoothInfo.Bluetooth> list) {

        }

        @Override
        public void onScanFinished(List<BluetoothInfo.Bluetooth> list) {

        }
    };

    /**
     * Keeps the application context rather than the one passed in, so a short-lived context such
     * as an Activity is not retained.
     */
    public DIDILocationStrategy(Context ctx) {
        context = ctx.getApplicationContext();
    }

    @Override
    public void init() {
        // Config and experiment values are read before the components are created; the sensor
        // monitor is started last.
        locateMode = Config.getDefaultLocateMode();
        apolloConfig = ApolloProxy.getLocEnhanceExperiment();
        initGpsFlpUnifier();
        initNlpManager();
        initOsNlpManager();
        SensorMonitor.getInstance(context).start();
    }

    @Override
    public void destroy() {
        // stop runs first, while the unifier and managers are still set, because its helpers use
        // them; only afterwards are the references nulled.
        stop();
        releaseComponents();
        clearNlpManager();
        clearOsNlpManager();
        SensorMonitor.getInstance(context).release();
    }

    @Override
    public void start() {

        if (started) {
            return;
        }

        // 注册flp的listener
        addFlpListener();
        // 启动nlp和wifi
        startNlpAndWifi();
        // 启动nativeNlp定位
        startOsNlp();
        //启动wifi-ap离线扫描
        if (Utils.needsBackgroundLocation(context)) {
            // Offline Wi-Fi AP scanning starts only when background location is needed;
            // setUpdateInterval later starts or stops it as that need changes.
            startWifiTrace();
        }
        //启动请求wifi定位结果
        DIDIStartPointRequestWifiLocHelper.getInstance().start();
        //开始网络状态监听
        DNetWorkUtils.getInstance().registerListener();

        started = true;
    }

    @Override
    public void stop() {
        if (!started) {
            return;
        }

        WifiApTracer wifiApTracer = WifiApTracer.getInstance(context);
        // 移除flp的更新
        removeFlpListener();
        // 停止nlp和wifi定位
        stopNlpTrace();
        // 停止nativeNlp定位
        stopOsNlp();
        // 停止wifiap离线扫描
        stopWifiTrace();
        //停止请求wifi定位结果
        DIDIStartPointRequestWifiLocHelper.getInstance().stop();
        //停止网络状态监听
        DNetWorkUtils.getInstance().unregisterListener();

        started = false;
    }

    @Override
    public void dumpState(StringBuilder sb) {
    }

    @Override
    public void retrieveLocation(@NonNull final LocConfessor.RetrieveLocationCallback callback) {
        // Computed once, then both reported to the business helper and used in the permission
        // check below.
        boolean locationDisabled = Utils.isLocationDisabled(context);
        DIDILocBusinessHelper.getInstance().onLocationSwitchChanged(locationDisabled);
        // 没有定位权限或定位不可用，就报错
        if (!Utils.hasLocationPermission(context) || locationDisabled) {
            // Code 101 covers both missing permission and the location switch being off.
            ErrInfo errInfo = new ErrInfo();
            setErrorInfo(context, 101, errInfo);
            callback.onLocationError(errInfo.getErrNo(), errInfo);
            return;
        }
        Utils2.clearCache();
        // 请求一次Wifi定位
        DIDIStartPointRequestWifiLocHelper.getInstance().requestWifiLocation();

        // 从定位管理器中获取最后一次最好的定位，可能是GPS、flp、LBS或是NLP的结果
        GPSFLPLocationWrapper bestLocation = gpsFlpUnifier.getValidLastLocation();
        // Null when the unifier has no valid last fix, which sends the request down the NLP path
        // further below.
        DIDILocation lastFlpLoc = bestLocation != null ? bestLocation.getLocation() : null;

        // Inside the experiment, an NLP-sourced fix turns on the backup, while GPS, LBS or FUSED
        // fixes and a missing fix turn it off. Any other provider leaves useNlpBackup at the value
        // a previous call set, because it is a field.
        if (ApolloProxy.isLocEnhanceGroupEnabled()) {
            if (lastFlpLoc != null) {
                if (lastFlpLoc.getProvider().equals(DIDILocation.PROVIDER_NLP)) {
                    // 如果对应flp的定位结果为NLP定位结果，则使用NLP定位兜底，同时直接拦截callback
                    useNlpBackup = true;
                } else if (lastFlpLoc.getProvider().equals(DIDILocation.PROVIDER_GPS) || lastFlpLoc.getProvider().equals(DIDILocation.PROVIDER_LBS) || lastFlpLoc.getProvider().equals(DIDILocation.PROVIDER_FUSED)) {
                    // 如果对应flp的定位结果为GPS定位，则使用既有逻辑，不使用NLP兜底，不拦截callback
                    useNlpBackup = false;
                }
            } else {
                // 无flp结果，不使用NLP兜底
                useNlpBackup = false;
            }
            // With the backup on, a fresh NLP request runs with the no-op callback, and the
            // caller's callback receives nothing from this call.
            if (useNlpBackup) {
                requestNlpOnly(emptyCallback);
                // 不调用原callback
                return;
            }
        }

        DNetWorkUtils.getInstance().updateNetworkState(context);
        if (lastFlpLoc != null) {
            // The same copied object is handed to the caller, stored as lastLocation and reported
            // to nlpManager.
            DIDILocation lastLoc = DIDILocation.copy(lastFlpLoc);

            callback.onLocationChanged(lastLoc);
            lastLocation = lastLoc;

            // 通知 NLP Manager 定位成功
            nlpManager.onLocationResult(lastLoc);

        } else {
            // Clearing lastLocation lets the NLP callbacks answer. If an FLP update arrives
            // through the wrapper first, lastLocation becomes non-null and the later NLP result or
            // error is not delivered.
            lastLocation = null;
            // 通知 GPS FLP 立即定位
            gpsFlpUnifier.requestUpdate();

            // 使用新的 NLP 进行定位
            requestNlpLocation(callback);
        }
    }

    @Override
    public void setUpdateInterval(final long interval) {
        // Besides the interval, the location switch decides whether the whole strategy is started
        // or stopped.
        if (Utils.isLocationSwitchOff(context)) {
            stop();
        } else {
            start();
        }

        WifiApTracer wifiApTracer = WifiApTracer.getInstance(context);
        // Reconciles Wi-Fi tracing with the background need: running but not needed stops it, not
        // running but needed starts it, and every other combination leaves it as is.
        if (wifiApTracer.isRunning() && !Utils.needsBackgroundLocation(context)) {
            stopWifiTrace();
        } else if (!wifiApTracer.isRunning() && Utils.needsBackgroundLocation(context)) {
            startWifiTrace();
        } else {
            wifiApTracer.isRunning();
        }
        // 调整GPS参数
        gpsFlpUnifier.setConfig(Config.getGpsConfig());

        // The GPS manager is reset before the unifier receives the new mode and interval; the
        // interval goes only to the unifier, not to the updateInterval field.
        GpsManager.getInstance().reset();
        gpsFlpUnifier.setLocateMode(Config.getDefaultLocateMode(), interval);

        if (locateMode != Config.getDefaultLocateMode()) {
            locateMode = Config.getDefaultLocateMode();
        }
    }

    @Override
    public void setListener(LocationUpdateInternalListener listener) {
        // start registers whatever locationListener holds at that moment, so this must be called
        // before start for updates to reach the new delegate.
        locationListener = new DirectLocationListenerWrapper(listener);
    }

    /**
     * Non-static so it can write the outer lastLocation, which gates the NLP callbacks in
     * requestNlpLocation.
     */
    public class DirectLocationListenerWrapper implements LocationUpdateInternalListener {

        public LocationUpdateInternalListener delegate;

        public DirectLocationListenerWrapper(LocationUpdateInternalListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onLocationUpdate(DIDILocation loc, long timeoutMills) {
            // A null delegate drops the update entirely, leaving lastLocation and the extras
            // unchanged.
            if (delegate == null) {
                return;
            }

            // Satellite count and signal level are read from the GPS manager at delivery time, not
            // at fix time.
            loc.getExtras().putInt("EXTRA_KEY_FIX_LOC_SATELLITE_NUM", GpsManager.getInstance().getSatelliteCount());
            loc.getExtras().putFloat("EXTRA_KEY_GPS_SIGNAL_LEVEL", GpsManager.getInstance().getSignalLevel());

            // Set before the delegate runs, so any NLP callback that fires afterwards sees a fix
            // and stays silent.
            lastLocation = loc;

            delegate.onLocationUpdate(loc, timeoutMills);
        }

        @Override
        public void onError(ErrInfo errInfo, long timeout) {
            if (delegate == null) {
                return;
            }
            delegate.onError(errInfo, timeout);
        }
    }

    @Override
    public void setFixTimeout(final long timeout) {
        // Runs asynchronously on the dispatcher, so updateInterval changes after this method
        // returns; the field is volatile so other threads see the write.
        ThreadDispatcher.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                updateInterval = timeout;
                GpsManager.getInstance().onIntervalChanged();
                if (nlpManager != null) {
                    // nlpManager can be null after destroy has cleared it.
                    nlpManager.checkLocationError(timeout);
                }
            }
        });
    }

    /**
     * Fills errInfo in priority order. Missing permission or an unavailable sensor monitor gives
     * 101. A request with no Wi-Fi, cell id 0 and no neighbour cells gives 103. No network gives
     * 301. Otherwise 1000 is set only if errNo is still 0, so an earlier code survives. Example:
     * empty Wi-Fi list, cell id 0, no neighbours and the network up gives 103.
     */
    public final void checkLocationError(ErrInfo errInfo, LocationServiceRequest requestParams, Context ctx) {
        // 首先判断是否有位置权限，没有，肯定出错
        // no permission
        if (!Utils.hasLocationPermission(ctx) || !SensorMonitor.getInstance(ctx).isAvailable()) {
            setErrorInfo(ctx, 101, errInfo);
            return;
        }

        boolean netOrBsName = false;
        // A null request skips the scan check and goes straight to the network test.
        if (requestParams != null && requestParams.wifis.size() == 0) {
            if (requestParams.cell.cellid_bsid == 0 && requestParams.cell.neighcells.size() == 0) {
                // not cell location and cell can use
                netOrBsName = true;
            }
        }

        if (netOrBsName) {
            // 无网络或者基站信息，肯定出错
            setErrorInfo(ctx, 103, errInfo);
        } else if (!NetUtils.isNetworkAvailable(ctx)) {
            setErrorInfo(ctx, 301, errInfo);
        } else if (errInfo.getErrNo() == 0) {
            setErrorInfo(ctx, 1000, errInfo);
        }
    }

    /**
     * The error number is always written, but only 101, 103, 301 and 1000 get a message; any other
     * code keeps whatever message errInfo already had.
     */
    private void setErrorInfo(Context context, int errorNo, ErrInfo errInfo) {
        errInfo.setErrNo(errorNo);
        switch (errorNo) {

            case 101:
                errInfo.setErrMsg("无定位权限，请授予应用定位相关权限,并开启定位开关和GPS。");
                break;
            case 103:
                errInfo.setErrMsg("无法获取用于定位的wifi热点或基站信息。");
                break;
            case 301:
                errInfo.setErrMsg("网络连接错误，请检查网络。");
                break;
            case 1000:
                errInfo.setErrMsg("其他原因引起的定位失败。");
                break;
        }
    }

    /**
     * @param loc  当前定位点
     * @param last nlp定位点，仅在loc为空时检查
     * @return 是否为边界定位点
     */
    public final boolean isBoundaryLocation(Location loc, Location last) {
        // loc takes priority: when it is non-null but outside the region, last is ignored and
        // false is returned. last is checked only when loc is null. A match is logged with
        // longitude, latitude and time before returning true.
        if (loc != null) {
            if (EvilTransform.isInJapan(loc.getLongitude(), loc.getLatitude())) {
                LogHelper.warn(String.format(Locale.ENGLISH,
                        "boundary flp: %.6f, %.6f, %d",
                        loc.getLongitude(), loc.getLatitude(), loc.getTime()));
                return true;
            }
        } else {
            if (last != null) {
                if (EvilTransform.isInJapan(last.getLongitude(), last.getLatitude())) {
                    LogHelper.warn(String.format(Locale.ENGLISH,
                            "boundary nlp: %.6f, %.6f, %d",
                            last.getLongitude(), last.getLatitude(), last.getTime()));
                    return true;
                }
            }
        }
        return false;
    }

    private void initGpsFlpUnifier() {
        // The unifier is a shared singleton; it receives this strategy's application context.
        gpsFlpUnifier = GPSFLPUnifier.getInstance();
        gpsFlpUnifier.setContext(context);
    }

    private void initNlpManager() {
        // 使用新的 NLP Manager
        if (com.didichuxing.bigdata.dp.locsdk.ApolloProxy.getNlpConfig().useSharedNlp) {
            nlpManager = DIDINLPManager.getSharedInstance(context);
        } else {
            nlpManager = new DIDINLPManager(context);
        }
    }

    private void initOsNlpManager() {
        osNlpManager = OSNLPManager.getInstance();
        osNlpManager.init(context);
    }

    // 在开始定位的时候，尝试启动wifi和基站轨迹
    private void startNlpAndWifi() {
        // 启动nlp
        nlpManager.startNlp();
        // 首次请求wifi定位
        requestFirstWifiLocation();
    }

    // 在开始定位的时候，尝试启动native Nlp
    private void startOsNlp() {
        osNlpManager.start();
    }

    private void startWifiTrace() {
        // The remote switch is re-read on every start attempt; when it is off, the tracer is left
        // untouched.
        wifiApEnabled = com.didichuxing.bigdata.dp.locsdk.ApolloProxy.getInstance().isWifiApTraceEnabled();
        if (!wifiApEnabled) {
            return;
        }

        if (context != null) {
            LogHelper.info("[WIFI AP]startTrace");

            // Bluetooth is disabled on the tracer side before the tracer is configured and
            // started.
            SUPPORTED_LANGUAGES.setBluetoothEnabled(false);
            WifiApTracer wifiApTracer = WifiApTracer.getInstance(context);
            wifiApTracer.setLogger(new LogCallback() {
                @Override
                public void log(String message) {
                    LogHelper.info(message);
                }
            });
            wifiApTracer.setMode(2);
            wifiApTracer.setEnabled(true);
            wifiApTracer.start();
        }
    }

    private void requestFirstWifiLocation() {
        // Evaluated as (context set and Wi-Fi AP enabled) or Wi-Fi loc enabled, so the Wi-Fi loc
        // flag alone triggers the request even with a null context.
        if ((context != null && ApolloProxy.getInstance().isWifiApEnabled()) || ApolloProxy.getInstance().isWifiLocEnabled()) {
            // The result is only logged, and because it goes through requestNlpLocation, it is
            // delivered only while lastLocation is null.
            requestNlpLocation(new LocConfessor.RetrieveLocationCallback() {
                @Override
                public void onLocationChanged(DIDILocation location) {
                    LogHelper.info("first request wifi success = " + location.toString());
                }

                @Override
                public void onLocationError(int errorNo, ErrInfo errInfo) {
                    LogHelper.info("first request wifi fail= " + errInfo.toString());
                }
            });

        }
    }

    private void addFlpListener() {
        gpsFlpUnifier.addListener(locationListener);
    }

    // 在DIDILocationStrategy中增加NLP对兜底的补充回调
    private void requestNlpLocation(final LocConfessor.RetrieveLocationCallback callback) {
        // 请求定位直接 获得当前点的定位结果 不使用Listener形式
        DIDINLPManager.DIDINLPLocationCallback myCallback = new DIDINLPManager.DIDINLPLocationCallback() {
            @Override
            public void onLocation(DIDILocation loc) {
                // 如果当前还没有定位结果，则优先返回该点
                if (lastLocation == null) {
                    // An NLP fix is delivered only while no other fix has been recorded.
                    callback.onLocationChanged(loc);
                }
            }

            // On NLP error with no recorded fix, the system NLP fix is tried. If it exists, it is
            // converted, delivered, tracked and fed back to nlpManager. If it is missing, or
            // osNlpManager has been cleared, the original error is passed on.
            @Override
            public void onError(ErrInfo errInfo) {
                // 如果当前还没有定位结果，则第二优先返回该错误
                // 兜底使用系统nlp
                if (lastLocation == null) {
                    if (osNlpManager == null) {
                        callback.onLocationError(errInfo.getErrNo(), errInfo);
                    } else {
                        OSLocationWrapper osNlpLoc = osNlpManager.getLocation();
                        if (osNlpLoc != null) {
                            // 如果系统的nlpLoc可用
                            DIDILocation loc = DIDILocation.fromWrapper(osNlpLoc, ETraceSource.nlp, 1);
                            callback.onLocationChanged(loc);
                            Omega.trackEvent("nlp_backup_outer_loop");
                            LogHelper.warn("[network locate]: use nlp as backup");
                            nlpManager.onLocationResult(loc);
                        } else {
                            callback.onLocationError(errInfo.getErrNo(), errInfo);
                        }
                    }
                }
            }
        };
        // 先把系统nlp的location赋进去
        nlpManager.prepare(DIDILocation.fromWrapper(osNlpManager.getLocation(), ETraceSource.nlp, 1));
        // Both managers must have been created by init, because the system NLP location is read
        // and used to prepare nlpManager before the request.
        nlpManager.requestLocation(myCallback);
    }

    /**
     * 请求NLP定位但是对补充的回调进行拦截，针对使用flp中间定位结果来自Nlp的情况进行调用
     *
     * @param callback 未使用
     */
    public final void requestNlpOnly(final LocConfessor.RetrieveLocationCallback callback) {
        // 请求定位直接 获得当前点的定位结果 不使用Listener形式
        DIDINLPManager.DIDINLPLocationCallback myCallback = new DIDINLPManager.DIDINLPLocationCallback() {
            @Override
            public void onLocation(DIDILocation loc) {

            }

            @Override
            public void onError(ErrInfo errInfo) {

            }
        };
        // 先把系统nlp的location赋进去
        nlpManager.prepare(DIDILocation.fromWrapper(osNlpManager.getLocation(), ETraceSource.nlp, 1));
        // Same request sequence as requestNlpLocation, but both callbacks are empty, so neither
        // the result nor the error reaches any caller.
        nlpManager.requestLocation(myCallback);
    }

    private void stopWifiTrace() {
        // Logged even when the context is null and nothing is stopped.
        LogHelper.info("[WIFI AP]stopTrace");

        if (context != null) {
            WifiApTracer wifiApTracer = WifiApTracer.getInstance(context);
            wifiApTracer.stop();
        }
    }

    private void removeFlpListener() {
        // The null check lets stop run safely after releaseComponents has cleared the unifier.
        if (gpsFlpUnifier != null) {
            gpsFlpUnifier.removeListener(locationListener);
        }
    }

    private void stopNlpTrace() {
        if (nlpManager != null) {
            nlpManager.stopTrace();
        }
    }

    private void stopOsNlp() {
        // 停止使用native nlp
        if (osNlpManager != null) {
            osNlpManager.stopLocating();
        }
    }

    private void releaseComponents() {
        // lastLocation is cleared as well, so a later retrieveLocation starts without a recorded
        // fix.
        gpsFlpUnifier = null;
        lastLocation = null;
    }

    private void clearNlpManager() {
        nlpManager = null;
    }

    private void clearOsNlpManager() {
        osNlpManager = null;
    }
}
