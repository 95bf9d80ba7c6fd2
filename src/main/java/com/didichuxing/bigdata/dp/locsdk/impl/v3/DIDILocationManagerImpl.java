/*
 * Process-wide location manager that turns client requests into listener registrations on a single
 * LocCenter, starting the location service on the first request and stopping it when the last
 * listener leaves. Public request methods check their input and post the real work to the main
 * thread through ThreadDispatcher. There, requestUpdatesInternal either attaches a
 * LocationListenerWrapper to the running LocCenter, first replaying a recent cached fix, or calls
 * startLocService. One-shot callers share internalListener and updateOption: each caller joins
 * listeners and its refer is appended to the module key, and the first fix or error fans out to
 * all of them before resetRequests clears the round. tryRecovery pauses requests, tears the center
 * down and replays the saved wrappers after a delay, optionally in degrade mode, while the
 * remaining methods store settings or forward to Config, Utils, LocationStorage and helper
 * singletons.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ddtaxi.common.tracesdk.TraceClient;
import com.ddtaxi.common.tracesdk.TraceLogConfig;
import com.didi.flp.v3.FlpInitializer;
import com.didi.mapbizinterface.common.AppStateMonitor;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.DIDIScene;
import com.didichuxing.bigdata.dp.locsdk.DIDISceneHelper;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.IDIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.SensorMonitor;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.recover.LocRecoveryManager;
import com.peltelin.driver.util.SystemServiceUtil;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import appinfo.AppStartupHelper;

/**
 * 定位类，封装了对外提供的接口
 */
public class DIDILocationManagerImpl implements IDIDILocationManager,
        AppStateMonitor.OnAppStateChangedListener
{

    /**
     * Static, so setLogTag changes it for the whole process rather than for one instance.
     */
    public static String tag = "test";

    // 保存context
    public static Context appContext;

    // 线程锁
    public final Object lock = new Object();

    // 当前是否正在被运行
    public boolean running = false;

    // 服务是否已经开启
    public boolean serviceStarted = false;

    // 定位中心
    public LocCenter locCenter = null;

    public TraceClient tracer = null;

    public final int instanceCount = 1;

    //app 是否正处于降级状态
    public boolean inDegrade;

    //是否首次创建 LocCenter
    public boolean firstCreate = true;

    // 混合定位是否在使用中
    public boolean isStartFlp = false;

    // 导航依赖的混合定位是否在使用中
    public boolean isStartNavLocateForFlp = false;

    //最后一次启动定位服务的时间
    public static volatile long lastStartTime;

    // 实例
    public static volatile DIDILocationManagerImpl instance;

    // 是否开启定位漂移
    public static boolean locDriftEnabled;

    // 是否开启mock location
    public static boolean mockLocationEnabled;

    // 上一次检查漂移状态的时间
    public long lastDriftCheckTime = 0;

    // 上一次漂移及低置信度的检查结果
    public boolean driftLowConfidence = false;

    /**
     * True only between tryRecovery and its delayed runnable; while set, requestUpdatesInternal
     * queues wrappers into pendingWrappers and removeListener edits that queue instead of touching
     * LocCenter.
     */
    public boolean pendingRequests;

    /**
     * Wrappers to replay after recovery: those taken from the stopped LocCenter plus any requested
     * during the delay. Only the main-thread methods read or change it.
     */
    public List<LocationListenerWrapper> pendingWrappers = new LinkedList<>();

    /**
     * Shared option for every one-shot request routed through internalListener. Its module key
     * collects the refers of waiting callers joined by "|" and is set back to null by
     * resetRequests.
     */
    public DIDILocationUpdateOption updateOption;

    /**
     * 单次定位请求的监听集合
     */
    public HashSet<DIDILocationListener> listeners;

    /**
     * The one listener registered with LocCenter on behalf of all one-shot callers. On the first
     * location or error it forwards to every entry in listeners, then resetRequests empties the
     * set and posts its own removal, which ends the round.
     */
    public DIDILocationListener internalListener;


    /**
     * 获取实例
     *
     * @param context context
     * @return 定位实例
     */
    public static DIDILocationManagerImpl getInstance(Context context)
    {
        // A null context returns null without creating or touching the singleton.
        if (context == null)
        {
            return null;
        }
        // Refreshed on every call, even when the instance already exists, so getContext follows
        // the latest caller's application context.
        appContext = context.getApplicationContext();
        // Double-checked locking: instance is volatile, and the second null check under the class
        // lock keeps two racing first calls from constructing two managers.
        if (instance == null)
        {
            synchronized (DIDILocationManagerImpl.class)
            {
                if (instance == null)
                {
                    instance = new DIDILocationManagerImpl(appContext);
                }
            }
        }
        return instance;
    }

    /**
     * Builds the singleton: it initialises cache and logging, creates internalListener and the
     * shared high-frequency updateOption, then starts the business, app-state and FLP helpers and
     * registers for app state changes.
     */
    public DIDILocationManagerImpl(@NonNull Context context)
    {
        appContext = context.getApplicationContext();
        LocCacheManager.getInstance().init(appContext);
        LogHelper.init(appContext);
        listeners = new HashSet<>();
        internalListener = new DIDILocationListener()
        {
            @Override
            public void onLocationChanged(DIDILocation location)
            {
                notifyLocationChanged(location);
                // resetRequests runs only after every waiting caller has been notified, so a
                // caller that registers later starts a new one-shot round instead of being cleared
                // unnotified.
                resetRequests();
            }

            @Override
            public void onLocationError(int code, ErrInfo msg)
            {
                notifyLocationError(code, msg);
                resetRequests();
            }

            @Override
            public void onStatusUpdate(String provider, int status, String extras)
            {
            }
        };
        // Must exist before addListener, start or tryRecovery read or extend its module key.
        updateOption = createUpdateOption();
        updateOption.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
        updateOption.setEnabled(true);

        // 业务模块初始化
        BizManager.getInstance().init(context);

        AppStateMonitor.getInstance().init(context);
        SystemUtil.init(context.getApplicationContext());
        // Registers this instance so that onAppStateChanged refreshes the permission state each
        // time the app returns to the foreground.
        AppStateMonitor.getInstance().addListener(this);

        DIDILocBusinessHelper.getInstance().init(context);
        DIDILocBusinessHelper.getInstance().start();
        FlpInitializer.INSTANCE.init(context);
        log("DIDILocationManager single instance constructed!!");
    }

    @MainThread
    public void tryRecovery(final LocRecoveryManager.RecoveryStrategy strategy, String refer, int delay)
    {
        log("LocManager::try2Recovery: " + strategy + ", refer:" + refer);
        // Snapshot the one-shot callers and the module key first, because takeListeners calls
        // resetRequests, which clears both. They are restored just below, so waiting callers
        // survive the restart.
        final HashSet<DIDILocationListener> onceListeners = new HashSet<>(listeners);
        final String onceRefer = updateOption.getModuleKey();
        pendingWrappers.clear();
        // takeListeners stops the service and returns the wrappers LocCenter held. Off the main
        // thread it returns an empty list and stops nothing.
        pendingWrappers.addAll(takeListeners());
        listeners.addAll(onceListeners);
        updateOption.setModuleKey(onceRefer);
        // From here until the delayed runnable, new requests queue into pendingWrappers rather
        // than starting the service.
        pendingRequests = true;
        ThreadDispatcher.getMain().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                log("LocManager::" + strategy + ": do try2Recovery");
                pendingRequests = false;
                // For DEGRADE, running false and a null locCenter force the next
                // requestUpdatesInternal through startLocService, which builds a fresh LocCenter
                // with inDegrade set. Any other strategy clears the flag.
                if (strategy == LocRecoveryManager.RecoveryStrategy.DEGRADE)
                {
                    inDegrade = true;
                    running = false;
                    locCenter = null;
                }
                else
                {
                    inDegrade = false;
                }
                // onceQueued records whether internalListener was among the replayed wrappers. If
                // it was not and one-shot callers still wait, a new wrapper with updateOption is
                // requested so they still get a fix.
                boolean onceQueued = false;
                for (LocationListenerWrapper wrapper : pendingWrappers)
                {
                    onceQueued |= wrapper.getListener() == internalListener;
                    // pendingRequests is already false, so the first replay starts the service and
                    // later ones attach to the new center. The strategy name is passed only as the
                    // log refer.
                    requestUpdatesInternal(wrapper, strategy.name());
                }
                if (!onceQueued && !listeners.isEmpty())
                {
                    requestUpdatesInternal(new LocationListenerWrapper(internalListener, updateOption), strategy.name());
                }
            }
        }, delay);
    }

    /**
     * Ends the current one-shot round. Because listeners is empty once the removal runs,
     * removeListener really detaches internalListener and may stop the service.
     */
    public final void resetRequests()
    {
        listeners.clear();
        updateOption.setModuleKey(null);
        removeLocationUpdates(internalListener);
    }

    /**
     * @return 版本号
     */
    @Override
    public String getVersion()
    {
        return "4.0.2.81-partner";
    }

    /**
     * @return 获取build时间
     */
    @Override
    public String getBuildTime()
    {
        return "202510291714";
    }

    /**
     * Each message goes both to the file log kept by LogHelper and to Utils.log.
     */
    public final void log(String msg)
    {
        LogHelper.write(msg);
        Utils.log(msg);
    }

    @Deprecated
    @Override
    public void setExtraData(Object data)
    {
        // Do Nothing.
    }

    /**
     * 直接获取上一次的定位结果
     *
     * @return 定位数据
     */
    @Override
    public DIDILocation getLastKnownLocation()
    {
        return LocationStorage.getInstance().getLastLocation();
    }

    /**
     * 获取缓存的GPS数据
     */
    @Override
    @Nullable
    public Location getLastGpsLocation(@NonNull String fromSource) {
        return LocationStorage.getInstance().
            getGpsLocation(fromSource);
    }


    /**
     * 是否在定位过程中
     *
     * @return 是否在定位过程中
     */
    @Override
    public boolean isRunning()
    {
        return running;
    }

    /**
     * 当前设备是否有定位权限
     *
     * @return 是否有权限
     */
    @Override
    public boolean hasFullLocationAccess()
    {
        // Requires the runtime permission and a permission flag of exactly 3. The secondary check
        // accepts 3 or 2 and the primary check 3 or 1, so flag 3 passes all three checks.
        return Utils.isLocationPermissionGranted(getContext()) && Utils.getPermissionFlag(getContext()) == 3;
    }

    /**
     * The application context saved by getInstance or the constructor. It is null until
     * getInstance has received a non-null context.
     */
    public static Context getContext()
    {
        return appContext;
    }

    /**
     * 当前设备是否有定位权限
     *
     * @return 是否有权限
     */
    @Override
    public boolean hasSecondaryLocationAccess()
    {
        if (!Utils.isLocationPermissionGranted(getContext()))
        {
            return false;
        }
        int flag = Utils.getPermissionFlag(getContext());
        return flag == 3 || flag == 2;
    }

    /**
     * 当前设备是否有定位权限
     *
     * @return 是否有权限
     */
    @Override
    public boolean hasPrimaryLocationAccess()
    {
        if (!Utils.isLocationPermissionGranted(getContext()))
        {
            return false;
        }
        int flag = Utils.getPermissionFlag(getContext());
        return flag == 3 || flag == 1;
    }

    /**
     * 设置权限开关
     *
     * @param enabled 是否开启
     */
    @Override
    public void setPermissionCheckEnabled(boolean enabled)
    {
        Utils.setPermissionSwitch(enabled);
    }

    /**
     * 是否有系统定位权限
     *
     * @return true表示有权限，false表示没有权限
     */
    @Override
    public boolean isSystemPermissionAllowed()
    {
        boolean isSystemPermission = Utils.isSystemPermissionAllowed(appContext);
        return isSystemPermission;
    }

    /**
     * 获取定位环境的状态位
     *
     * @return 0x10 不支持加速计，0x20 无定位权限，0x40 系统定位权限允许
     */
    @Override
    public int getLocationEnvFlags()
    {
        // The three bits are independent. For example, no accelerometer, permission granted and
        // system permission allowed give 16 | 0 | 64 = 80.
        return (!SensorMonitor.getInstance(appContext).hasAccelerometer() ? 16 : 0)
                | (!Utils.isLocationPermissionGranted(appContext) ? 32 : 0)
                | (Utils.isSystemPermissionAllowed(appContext) ? 64 : 0);
    }

    /**
     * 获取 SIM 卡及定位权限的状态位
     *
     * @return 0x01 无 SIM 卡，0x02 无定位权限
     */
    @Override
    public int getSimPermissionFlags()
    {
        int result = 0;
        TelephonyManager tm = (TelephonyManager) SystemServiceUtil.getSystemService(appContext, Context.TELEPHONY_SERVICE);
        // Any SIM state other than UNKNOWN or ABSENT counts as a SIM being present. For example,
        // an absent SIM together with a missing permission gives 1 | 2 = 3.
        int simState = tm.getSimState();
        boolean hasSim = (simState != TelephonyManager.SIM_STATE_UNKNOWN)
                && (simState != TelephonyManager.SIM_STATE_ABSENT);
        if (!hasSim)
        {
            result |= 1;
        }
        if (!Utils.isLocationPermissionGranted(appContext))
        {
            result |= 2;
        }
        return result;
    }

    /**
     * 检查传感器及精确定位权限
     *
     * @return 0x100 不支持陀螺仪，0x200 无 ACCESS_FINE_LOCATION 权限
     */
    @Override
    public int getSensorPermissionFlags()
    {
        int result = 0;
        if (!SensorMonitor.getInstance(appContext).hasGyroscope())
        {
            result |= 256;
        }
        // Any non-zero result from Utils.checkPermission sets the bit. For example, no gyroscope
        // plus a non-zero result gives 256 | 512 = 768.
        if (Utils.checkPermission(appContext, "android.permission.ACCESS_FINE_LOCATION") != 0)
        {
            result |= 512;
        }
        return result;
    }

    /**
     * 设置log tag
     *
     * @param tag log tag
     */
    @Override
    public void setLogTag(String tag)
    {
        DIDILocationManagerImpl.tag = tag;
    }

    /**
     * 设置日志输出的路径
     *
     * @param parent 日志所放的具体目录
     */
    @Override
    public void setTraceLogDir(String parent)
    {
        TraceLogConfig.setLogDir(appContext, parent);
    }

    @Override
    public void setPoiInfo(String token, RpcPoiBaseInfo lastStartPoint, RpcPoiBaseInfo startPoint, List<RpcPoiBaseInfo> endPoints)
    {
        LocationStorage.getInstance().savePoiInfo(token, lastStartPoint, startPoint, endPoints);
    }

    /**
     * 设置选择日志输出的级别
     *
     * @param level 级别
     */
    @Override
    public void setLogLevel(int level)
    {
        // Log level and verbose logging are frozen while the service runs; calls made then are
        // ignored without an error.
        if (running)
        {
            return;
        }

        // Only levels 0 and 1 are applied; any other value is ignored.
        if (level == 1 || level == 0)
        {
            Utils.setLevel(level);
        }
    }

    /**
     * 设置是否输出详细日志
     *
     * @param enabled 是否开启
     */
    @Override
    public void setVerboseLogging(boolean enabled)
    {
        if (running)
        {
            return;
        }
        Utils.setVerboseLogging(enabled);
    }

    /**
     * 设置定位的模式
     *
     * @param mode 定位模式
     */

    @Override
    public void setLocateMode(Config.LocateMode mode)
    {
        // The mode changes only when ApolloProxy allows switching and the new mode differs.
        // Switching to SAVE_GPS_POWER logs the caller's stack trace, so the requester can be found
        // in the log.
        if (ApolloProxy.getInstance().isLocateModeSwitchEnabled() && (Config.getLocateMode() != mode))
        {
            Config.setLocateMode(mode);
            if (mode == Config.LocateMode.SAVE_GPS_POWER)
            {
                log("set save GPS mode:\n" + Log.getStackTraceString(new Exception()));
            }
        }
    }

    @Override
    public String getDebugString()
    {
        return "";
    }

    @Override
    public String getLocCenterStatus()
    {
        // Reads the field once, so the null check and getStatus use the same object even if
        // stopLocService clears the field in between.
        LocCenter center = this.locCenter;
        return center != null ? center.getStatus() : "";
    }

    /**
     * 获取缓存的逆地理数据
     *
     * @return 逆地理数据
     */
    @Override
    @Nullable
    public ReverseGeoResult getLastReverseGeoResult()
    {
        return LocationStorage.getInstance().getReverseGeoResult();
    }

    /**
     * 设置version code
     *
     * @param versionCode 版本号
     */
    @Override
    public void setVersionCode(String versionCode)
    {
        Utils.saveAppVersion(appContext, versionCode);
    }

    @Override
    public void setReverseGeoResult(@NonNull ReverseGeoResult reverseAddr, @NonNull String coordinateType)
    {
        LocationStorage.getInstance().saveReverseGeoResult(reverseAddr, coordinateType);
    }

    /**
     * 获取用户是否处于低置信度状态
     */
    @Override
    public boolean isLowConfidenceStatus()
    {
        return DIDILocationLowConfidenceHelper.getInstance().isLowConfidence();
    }

    @Deprecated
    @Override
    public void setProcessName(String packageName)
    {
        // Do Nothing.
    }

    /**
     * 设置当前场景
     *
     * @param scene 场景
     */
    @Override
    public void setScene(DIDIScene scene)
    {
        DIDISceneHelper.setScene(scene);
    }

    @Deprecated
    @Override
    public void setMainProcess(boolean isMainProcess)
    {
        // Do Nothing.
    }

    @Deprecated
    @Override
    public void setAllSceneProcessName(String packageName)
    {
        ApolloProxy.getInstance().setProcessName(packageName);
    }

    /**
     * 设置是否允许使用模拟定位(mocked location)
     */
    @Override
    public void enableMockLocation(boolean enabled)
    {
        // Static, so the setting applies process-wide. Enabling it logs the caller's stack trace.
        mockLocationEnabled = enabled;
        if (enabled)
        {
            log("enable mock location:\n" + Log.getStackTraceString(new Exception()));
        }
    }

    /**
     * 添加一个定位 listener
     *
     * @param listener listener
     */
    @Override
    public int requestLocationUpdateOnce(final DIDILocationListener listener, final String refer)
    {
        // A null listener returns -1 with no callback. An empty refer also returns -1, but error
        // 202 is posted to the listener, so the callback never runs inside this call.
        if (listener == null)
        {
            return -1;
        }
        if (TextUtils.isEmpty(refer))
        {
            final ErrInfo err = new ErrInfo(202);
            err.setErrMessage("业务模块没有被授权。");
            ThreadDispatcher.getMain().post(new Runnable()
            {
                @Override
                public void run()
                {
                    listener.onLocationError(202, err);
                }
            });
            return -1;
        }
        // 所有的操作全部放到线程中
        ThreadDispatcher.getMain().post(new Runnable()
        {
            @Override
            public void run()
            {
                // Runs on the main thread, where listeners and updateOption are changed.
                addListener(listener, refer);
            }
        });
        // 0 only means the request was posted; the registration happens later in addListener.
        return 0;
    }

    /**
     * 删除定位 listener
     *
     * @param listener listener
     */
    @Override
    public int removeLocationUpdates(final DIDILocationListener listener)
    {
        // Returns 0 once the removal is posted; removeListener does the actual work later on the
        // main thread.
        if (listener == null)
        {
            return -1;
        }
        // 所有的操作全部放到线程中
        ThreadDispatcher.getMain().post(new Runnable()
        {
            @Override
            public void run()
            {
                removeListener(listener);
            }
        });
        return 0;
    }

    /**
     * 请求持续定位
     *
     * @param listener listener
     * @param params   定位配置
     */
    @Override
    public int requestLocationUpdates(final DIDILocationListener listener,
                                       final DIDILocationUpdateOption params)
    {
        Utils.log("locMagrImpl requestLocationUpdates, " + listener + ", " + params);
        // The caller's params object is changed in place: it is forced enabled, and
        // SUPER_HIGH_FREQUENCY drops to HIGH_FREQUENCY when Utils does not allow it.
        if (listener == null || params == null)
        {
            return -1;
        }
        if (!params.isEnabled())
        {
            params.setEnabled(true);
        }
        //如果暂时没有开启超高频的权限
        if (params.getIntervalMode() == DIDILocationUpdateOption.IntervalMode.SUPER_HIGH_FREQUENCY &&
                !Utils.isSuperHighFrequencyAllowed(appContext))
        {
            params.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
        }

        // A module key is required. Without one, error 202 is posted to the listener and -1 is
        // returned.
        if (!TextUtils.isEmpty(params.getModuleKey()))
        {
            ThreadDispatcher.getMain().post(new Runnable()
            {
                @Override
                public void run()
                {
                    requestUpdates(listener, params);
                }
            });
            return 0;
        }
        else
        {
            final ErrInfo error = new ErrInfo(202);
            error.setErrMessage("业务模块没有被授权。");
            ThreadDispatcher.getMain().post(new Runnable()
            {
                @Override
                public void run()
                {
                    listener.onLocationError(202, error);
                }
            });
            return -1;
        }
    }

    /**
     * 获取新的定位策略更新配置
     *
     * @return 配置对象
     */
    @Override
    public DIDILocationUpdateOption createUpdateOption()
    {
        return new DIDILocationUpdateOption();
    }

    /**
     * 设置定位权限策略
     *
     * @param strategy 权限策略
     */
    @Override
    public void setLocatePermissonStrategy(Config.LocatePermissonStrategy strategy)
    {
        log("setLocatePermissonStrategy strategy=" + strategy + " isRunning=" + running);
        //启动后不允许设置
        if (!running && strategy != null)
        {
            // The strategy can change only while the service is not running; null is ignored.
            Config.locatePermissionStrategy = strategy;
        }
    }

    /**
     * 获取全场景的延迟时长
     */
    @Override
    public int getFlpAllSceneDelayTime()
    {
        // Returns 0 when all-scene mode is off, without reading the configured delay.
        if (!flpscene.SdkVersionInfo.isAllSceneEnabled())
        {
            log("LocManager::getFlpAllSceneDelayTime,no all scene");
            return 0;
        }
        int delayTime = flpscene.SdkVersionInfo.getAllSceneDelayTime();
        log("LocManager::getFlpAllSceneDelayTime::delayTime" + delayTime);
        return delayTime;
    }

    /**
     * Synchronized on the instance, like stopNavLocate and startLocService, so these calls don't
     * interleave across threads.
     */
    @Override
    public synchronized int startNavLocate(DIDILocationListener listener, String refer)
    {
        if (TextUtils.isEmpty(refer))
        {
            return -1;
        }

        log("LocManager::startNavLocate");

        // Kept in Config so that stopNavLocate can remove this listener later.
        Config.navLocationListener = listener;
        DIDIGpsStuckStatHelper.getInstance().start();

        // Marks FLP as needed by navigation, so stopFlp will not switch it off while navigation
        // runs.
        isStartNavLocateForFlp = true;
        // 不过开启与否，设置混合定位
        setUseFlp(true);

        // 只要开启导航定位, 就一定开启混合定位
        notifyNavStatus("开启导航\n开启融合定位");

        DIDILocationUpdateOption option = createUpdateOption();

        option.setModuleKey(refer);
        option.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
        option.setEnabled(true);

        // Goes through the public path, so the refer check, the interval adjustment and the
        // main-thread post all apply to a fresh option for this navigation session.
        return requestLocationUpdates(listener, option);
    }

    @Override
    public synchronized void stopNavLocate()
    {
        log("LocManager::stopNavLocate");

        DIDIGpsStuckStatHelper.getInstance().stop();

        isStartNavLocateForFlp = false;

        // FLP is switched off only if all-scene FLP was not started separately.
        if (!isStartFlp)
        {
            setUseFlp(false);
        }
        else
        {
            log("LocManager::stopNavLocate::isStartFlp is true");
        }
        // The removal is posted, while the Config field is cleared at once. A null stored listener
        // makes removeLocationUpdates return -1 without effect.
        removeLocationUpdates(Config.navLocationListener);
        Config.navLocationListener = null;

        if (flpscene.SdkVersionInfo.isAllSceneEnabled())
        {
            FLPManager.getInstance().setNaviStopInfo(1);
        }


        //导航结束时，在后台线程中处理 omega 数据
        if (ThreadDispatcher.getBackground() != null)
        {
            if (ThreadDispatcher.getBackground().isAlive())
            {
                ThreadDispatcher.getBackground().post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        LocOutToNavOmegaUtils.prepare();
                        LocOutToNavOmegaUtils.report();
                    }
                });
            }
        }
    }

    @Override
    public void stopFlp()
    {
        // With all-scene mode off, this returns before isStartFlp is cleared.
        if (!flpscene.SdkVersionInfo.isAllSceneEnabled())
        {
            log("LocManager::stopFlp,no all scene");
            return;
        }
        isStartFlp = false;
        // While navigation is active, FLP stays on and only the all-scene flag is dropped.
        if (isStartNavLocateForFlp)
        {
            // 只要导航定位开启, 就不会关闭混合定位
            log("LocManager::stopFlp,but isStartNavLocateForFlp true");
            notifyNavStatus("全场景结束\n不关闭融合定位");
        }
        else
        {
            // 如果不是用于导航, 就停止混合定位
            log("LocManager::stopFlp");
            setUseFlp(false);
            notifyNavStatus("全场景结束\n关闭融合定位");
        }
    }

    @Override
    public void startFlp()
    {
        if (!flpscene.SdkVersionInfo.isAllSceneEnabled())
        {
            log("LocManager::startFlp,no all scene");
            return;
        }

        log("LocManager::startFlp");
        // Recorded even if setUseFlp changes nothing, so stopNavLocate knows FLP must stay on.
        isStartFlp = true;

        // 不过开启与否，都要设置混合定位
        setUseFlp(true);

        notifyNavStatus("全场景开启融合定位");
    }

    /**
     * 设置是否使用混合定位
     *
     * @param useFlp 是否使用
     */
    public final void setUseFlp(boolean useFlp)
    {
        log("set useFlp:" + useFlp);
        // Config changes only when ApolloProxy's FLP switch is on and the value differs, so every
        // start and stop path is bounded by that switch.
        if (ApolloProxy.getInstance().isFlpSwitchEnabled() && (Config.isUseFlp() != useFlp))
        {
            Config.setUseFlp(useFlp);
        }
    }

    // 空实现
    public final void notifyNavStatus(String state)
    {
    }

    /**
     * Synchronized so that concurrent callers can't create two LocCenters.
     */
    public final synchronized int startLocService(@NonNull LocationListenerWrapper locListener)
    {
        // Updated on every call, including when the wrapper joins an existing center.
        lastStartTime = System.currentTimeMillis();
        LogHelper.init(appContext);
        // The startup helper is initialised once for the instance's life, because stopLocService
        // never resets serviceStarted.
        if (!serviceStarted)
        {
            startup.LocStartupHelper.getInstance().init(appContext);
            serviceStarted = true;
        }

        log("LocManager # startLocService called, locListener hash " +
                locListener.hashCode() + ", mIsInDegrade:" + inDegrade);
        log("SDK VER : " + getVersion() + ", BUILD : " +
                getBuildTime() + ", mIsInDegrade:" + inDegrade + ", app_version_code:" + AppStartupHelper.getVersionCode(appContext));

        // An existing center is reused; a new one is built only after stopLocService has set the
        // field to null.
        if (locCenter == null)
        {
            // After the first center, the business helper is initialised again because
            // stopLocService destroyed it.
            if (!firstCreate)
            {
                DIDILocBusinessHelper.getInstance().init(appContext);
            }
            // firstCreate is true only for the first center of the process; degrade mode comes
            // from the last tryRecovery.
            locCenter = new LocCenter(appContext, firstCreate, inDegrade);
            firstCreate = false;
        }
        locCenter.start(locListener);

        running = true;
        log("-startLocService- : success!");
        // Always returns 0; the service is marked running once the wrapper has been handed to the
        // center.
        return 0;
    }

    public final void stopLocService()
    {
        // A no-op when the service is already stopped and no center remains.
        if (!running && locCenter == null)
        {
            return;
        }

        if (locCenter != null)
        {
            locCenter.stop();
        }
        locCenter = null;

        // Destroyed on every stop and initialised again by the next startLocService that builds a
        // center.
        DIDILocBusinessHelper.getInstance().destroy();

        // Released here; startLocService calls LogHelper.init again before logging.
        LogHelper.release();
        running = false;
    }

    @MainThread
    public final void requestUpdates(@NonNull final DIDILocationListener listener, @NonNull final DIDILocationUpdateOption params)
    {
        // Builds a new wrapper on every call, pairing the listener with the given option.
        LocationListenerWrapper wrapper = new LocationListenerWrapper(listener, params);
        requestUpdatesInternal(wrapper, "normal");
    }

    @MainThread
    public final void requestUpdatesInternal(@NonNull final LocationListenerWrapper wrapper, String refer)
    {
        // During a recovery delay the wrapper is only queued. The refer is used only for the log
        // line.
        if (pendingRequests)
        {
            pendingWrappers.add(wrapper);
            return;
        }

        Utils.log("locMagrImpl requestLocationUpdatesInternal, refer: "
                + refer + ", isRunning:" + running + ",mLocCenter: " + locCenter +
                ", listeners: " + wrapper.getListener() + ", " + wrapper.getOption());

        // When running, a cached fix is handed to the new listener before registration, but only
        // if it is effective and not older than the center's latest fix. For example, a cache
        // local time of 1000 against a center timestamp of 900 is delivered at once; against 1200
        // the listener waits for the next update. A center with no fix yet always lets the cache
        // through.
        if (running && locCenter != null)
        {
            // 缓存中的位置信息
            DIDILocation location = LocationStorage.getInstance().getLastLocation();
            if (location != null)
            {
                if (location.isEffective())
                {
                    if ((locCenter.getLatestLocation() == null ||
                            locCenter.getLatestLocation().getTimestamp() <= location.getLocalTime()))
                    {
                        wrapper.getListener().onLocationChanged(location);
                    }
                }
            }

            locCenter.addListener(wrapper);
        }
        else
        {
            // Not running or no center: the wrapper becomes the first one of a newly started
            // service.
            startLocService(wrapper);
        }
    }

    @MainThread
    public final void removeListener(DIDILocationListener listener)
    {
        // During recovery, only the first queued wrapper for this listener is dropped. The break
        // also ends the loop right after the list is changed.
        if (pendingRequests)
        {
            for (LocationListenerWrapper wrapper : pendingWrappers)
            {
                if (wrapper.getListener() == listener)
                {
                    pendingWrappers.remove(wrapper);
                    break;
                }
            }
            return;
        }

        if (running && locCenter != null)
        {
            // 如果是内部回调，则都调用完了再取消。
            if ((listener != internalListener) || (listeners.size() <= 0))
            {
                locCenter.removeListener(listener);
                // 如果所有监听者都取消了，则停止定位。
                if (locCenter.getListenerCount() == 0 && listeners.size() == 0)
                {
                    stopLocService();
                }
            }
        }
    }

    /**
     * 取消当前所有监听并停止定位，返回被取消的监听。
     */
    @MainThread
    public final List<LocationListenerWrapper> takeListeners()
    {
        List<LocationListenerWrapper> wrappers = new ArrayList<>();
        // Off the main thread it returns an empty list and stops nothing, which is why release
        // posts it.
        if (!ThreadDispatcher.getMain().isCurrentThread())
        {
            return wrappers;
        }

        if (running && locCenter != null)
        {
            // resetRequests only posts the removal of internalListener, so its wrapper is still in
            // the center and is returned too. When the posted removal runs, the service has
            // stopped and removeListener does nothing.
            resetRequests();
            wrappers.addAll(locCenter.getListenerWrappers());
            stopLocService();
        }

        return wrappers;
    }

    @MainThread
    public final void addListener(DIDILocationListener listener, String refer)
    {
        // A HashSet, so the same listener added twice is notified once, but its refer is still
        // appended again. For example, a key of "a" plus refer "b" becomes "a|b", and an empty key
        // plus "b" becomes "b".
        listeners.add(listener);
        String thisRefer;
        String lastRefer = updateOption.getModuleKey();
        if (!TextUtils.isEmpty(lastRefer))
        {
            thisRefer = lastRefer + "|" + refer;
        }
        else
        {
            thisRefer = refer;
        }
        updateOption.setModuleKey(thisRefer);
        // Each new one-shot caller requests internalListener again with the grown key. If the
        // service is already running, a fresh cached fix may reach everyone at once through
        // internalListener.
        requestUpdates(internalListener, updateOption);
    }

    public final void notifyLocationChanged(DIDILocation location)
    {
        if (listeners != null)
        {
            for (DIDILocationListener listener : listeners)
            {
                listener.onLocationChanged(location);
            }
        }
    }

    public final void notifyLocationError(int errCode, ErrInfo error)
    {
        if (listeners != null)
        {
            for (DIDILocationListener listener : listeners)
            {
                listener.onLocationError(errCode, error);
            }
        }
    }

    /**
     * 释放资源
     */
    public void release()
    {
        // Posted because takeListeners works only on the main thread; the taken wrappers are
        // dropped.
        ThreadDispatcher.getMain().post(new Runnable()
        {
            @Override
            public void run()
            {
                takeListeners();
            }
        });
    }

    @Override
    public void onAppStateChanged(AppStateMonitor.AppState state)
    {
        // Only a return to the foreground refreshes the permission state; other states are
        // ignored.
        if (state == AppStateMonitor.AppState.FOREGROUND)
        {
            Utils.refreshPermissionState();
            log("onAppStateChanged to FOREGROUND, isLocationPermissionGranted:"
                    + Utils.isLocationPermissionGranted(appContext));
        }
    }

    //是否处于漂移状态
    @Override
    public boolean isDriftStatus()
    {
        Context context = getContext();
        // Returns false until a context has been saved, without touching the interceptor.
        return context != null &&
                FilterJammerLocationStrategyInterceptor.getInstance(context).isDriftStatus();
    }

    //是否同时处于漂移及低置信度状态
    @Override
    public boolean isDriftAndLowConfidenceStatus()
    {
        // 在 Apollo 配置的间隔内直接返回上一次的检查结果
        long now = SystemClock.elapsedRealtime();
        // Within the ApolloProxy interval the cached answer is returned. elapsedRealtime keeps
        // wall-clock changes out of the comparison. For example, with an interval of 5000 and a
        // last check at 10000, a call at 12000 reuses the result and a call at 16000 recomputes
        // it.
        if (now - lastDriftCheckTime < ApolloProxy.getDriftCheckInterval())
        {
            return driftLowConfidence;
        }
        // The && skips the low-confidence query when there is no drift.
        driftLowConfidence = isDriftStatus()
            && isLowConfidenceStatus();
        log("isDriftAndLowConfidenceStatus=" + driftLowConfidence);
        lastDriftCheckTime = now;
        return driftLowConfidence;
    }

    //设置是否开启定位漂移
    @Override
    public void enableLocDrift(boolean useDrift)
    {
        log("enableLocDrift: " + useDrift);
        locDriftEnabled = useDrift;
    }

    //设置日志目录
    @Override
    public void setLogDir(File logDir)
    {
        LogHelper.setLogDir(logDir);
    }

    // 本次进程的定位会话 id
    public final String sessionId = java.util.UUID.randomUUID().toString().replace("-", "");

    /**
     * Stored and returned by its setter and getter; the shown code reads it nowhere else.
     */
    public boolean onlyOSLocationAbroad;

    public String appKey;

    public String channel;

    public String phone;

    public static boolean honghuUser;

    public String token;

    public int accuracy;

    public String uid;

    public String orderId;

    public boolean cacheEnabled = true;

    public File cacheDir;

    /**
     * @return 构建分支（版本名的后缀）
     */
    @Override
    public String getBuildBranch()
    {
        String versionName = com.didichuxing.bigdata.dp.locsdk.BuildConfig.VERSION_NAME;
        // Returns the text after the first '-'. For example, "5.0-beta-x" gives "beta-x", and a
        // name with no dash gives "".
        int index = versionName.indexOf('-');
        return index >= 0 ? versionName.substring(index + 1) : "";
    }

    @Override
    public String getSessionId()
    {
        return sessionId;
    }

    @Override
    public String getDeviceId()
    {
        // Read from Settings.Secure on each call, and not cached.
        return android.provider.Settings.Secure.getString(appContext.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }

    @Override
    public boolean isNavRunning()
    {
        // Reflects the navigation flag set by startNavLocate and stopNavLocate, not whether
        // LocCenter is running.
        return isStartNavLocateForFlp;
    }

    @Override
    public boolean isLocationEnabled()
    {
        return !Utils.isLocationDisabled(appContext);
    }

    @Override
    public DIDILocationUpdateOption getUpdateOption()
    {
        // Returns the shared object itself, so changes made through it affect the one-shot
        // requests in progress.
        return updateOption;
    }

    /**
     * 为单次定位的监听者发起一次定位
     */
    @Override
    public void start()
    {
        // Requests internalListener with whatever module key has collected so far; it adds no
        // caller to listeners.
        ThreadDispatcher.getMain().post(new Runnable()
        {
            @Override
            public void run()
            {
                requestUpdates(internalListener, updateOption);
            }
        });
    }

    /**
     * 是否使用系统定位（系统网络定位兜底）
     */
    @Override
    public void setUseOs(boolean use)
    {
        log("set useOs:" + use);
        // Forwards to OSNLPManager and logs the new value.
        OSNLPManager.getInstance().setEnabled(use);
    }

    @Override
    public void setOsEnabled(boolean enabled)
    {
        // Same effect as setUseOs.
        setUseOs(enabled);
    }

    @Override
    public void setOnlyOSLocationAbroad(boolean onlyOSLocationAbroad)
    {
        this.onlyOSLocationAbroad = onlyOSLocationAbroad;
    }

    @Override
    public boolean isOnlyOSLocationAbroad()
    {
        return onlyOSLocationAbroad;
    }

    @Override
    public void setAppKey(String appKey)
    {
        this.appKey = appKey;
    }

    @Override
    public void setChannel(String channel)
    {
        this.channel = channel;
    }

    @Override
    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    @Override
    public void setHonghuUser(boolean honghuUser, Context context)
    {
        // The context argument is unused, and the flag is static, so it applies process-wide.
        DIDILocationManagerImpl.honghuUser = honghuUser;
    }

    @Override
    public void setToken(String token)
    {
        this.token = token;
    }

    @Override
    public void setAccuracy(int accuracy)
    {
        this.accuracy = accuracy;
    }

    @Override
    public void setUid(String uid)
    {
        this.uid = uid;
    }

    @Override
    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    @Override
    public void setCacheEnabled(boolean enabled)
    {
        this.cacheEnabled = enabled;
    }

    @Override
    public void setCacheDir(File cacheDir)
    {
        this.cacheDir = cacheDir;
    }

    /**
     * 取消所有监听并停止定位（在主线程中执行）
     */
    public void postListenerRefresh()
    {
        // Delegates to release, which posts takeListeners to the main thread.
        release();
    }

}
