/*
 * Saves location-based billing track points to a local database and offers deleting, loading and
 * clearing of those records. Each database task runs on one single-thread executor, so the tasks
 * run one at a time in the order they were given. Locate start and stop events from CityManager
 * add or remove the location callback one second later. While that callback is added, each
 * location update becomes a Track tagged with the current account's encrypted phone, and loading
 * filters by that phone and the product id. Logging out and logging in both clear the cache. The
 * login and locate listeners take effect only after registerCallbacks has been called.
 */
package com.didi.sdk.business.core.locationreport.db;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.CityManager;
import com.didi.sdk.business.api.CommonParams;
import com.didi.sdk.business.api.LocationApi;
import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.TrackApi;
import com.didi.sdk.business.core.locationreport.LocationReportBusinessServiceProviderImpl;
import com.didi.sdk.business.core.locationreport.LocationReportFlavor;
import com.didi.sdk.foundation.tools.SensorCollector;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.utils.ScanConfig;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import geo.LocationPoint;
import geo.MapController;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * 计费点统计
 *
 */
public final class TrackManager {

    /**
     * Passed as the log tag on every log call in this class.
     */
    public static final String TAG_PREFIX = "TrackManager -> ";

    /**
     * 数据库操作都在这个后台线程执行，添加异常处理器，上报并记录线程中的异常。
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        // Every worker of EXECUTOR is created here, including any replacement the pool creates
        // after a worker dies.
        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread t = new Thread(r, "TrackManagerThread");
            // Exceptions from tasks given to submit() are kept in their Future and never reach
            // this handler. Tasks run through execute(), such as saveTrack, do reach it.
            t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    TrackApi.getInstance().trackError("driver_track", e);
                    LocationReportBusinessServiceProviderImpl.logError(TAG_PREFIX, "计费点处理线程异常!", e);
                }
            });
            return t;
        }
    });

    /**
     * 定位状态监听
     */
    public static final TrackLocateStateListener LOCATE_STATE_LISTENER = new TrackLocateStateListener();

    /**
     * 登录状态监听
     */
    public static final LoginApi.LoginStateListener LOGIN_STATE_LISTENER = isLogin
            -> onLoginStateChanged(isLogin);

    /**
     * 登录成功监听
     */
    public static final LoginApi.LoginSuccessListener LOGIN_SUCCESS_LISTENER
            = TrackManager::onLoginSuccess;

    //禁正外部调用
    private TrackManager() {
    }

    /*****************************以下方法代理到内部的后台线程去执行*******************************/

    /**
     * 删除序列号小于等于指定值的所有计费点数据
     *
     * @param lastOldestId 序列号上限
     */
    public static Future<Integer> deleteTracksAsync(final long lastOldestId) {
        // The count comes back through the Future. If deleteTracks throws, get() raises an
        // ExecutionException.
        return EXECUTOR.submit(() -> deleteTracks(lastOldestId));
    }

    /**
     * 获取所有未被上报的计费点数据列表
     *
     * @return 未被上报的计费点列表
     */
    public static Future<List<Track>> loadTracksAsync() {
        // The Future's value can be null when queryTracks returns null.
        return EXECUTOR.submit(() -> loadTracks());
    }

    /**
     * 清空所有计费点缓存数据
     */
    public static Future<Integer> clearTracksAsync() {
        // The login callbacks call this and ignore the returned Future.
        return EXECUTOR.submit(TrackManager::clearTrackCache);
    }

    /**
     * 用于在后台串行执行计费点数据库操作的单线程 ExecutorService
     *
     * @return ExecutorService
     */
    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    /**
     * Runs on the caller's thread when called directly, not in order with inserts. For example,
     * lastOldestId 120 removes every track whose sequence number is at most 120 and logs the
     * count.
     */
    public static Integer deleteTracks(long lastOldestId) throws Exception {
        int code = DriverDatabase.getInstance().deleteTracksUpTo(lastOldestId);
        LocationReportBusinessServiceProviderImpl.logInfo(TAG_PREFIX, "移除了" + code + "条序列号<=" + lastOldestId + "的计费点数据");
        return code;
    }

    /**
     * 若传入的是当前账户手机号的加密值，返回当前账户手机号，否则原样返回
     * @return currPhone
     */
    public static String resolvePhone(String phone) {
        // Encrypts the current phone and compares it with the input. A stored track.phone from the
        // current account comes back as the plain phone. A value from another account, or any
        // value after a logout, comes back unchanged.
        String currPhone = CommonParams.getInstance().getPhone();
        if (TextUtil.isEqual(phone, ScanConfig.encrypt(currPhone))) {
            return currPhone;
        }
        return phone;
    }

    /**
     * 获取当前账户加密后的手机号
     * @return phone
     */
    public static String getCurrentPhone() {
        String phone = CommonParams.getInstance().getPhone();
        // Returns null instead of encrypting when TextUtil.isEmpty reports no phone. The location
        // callback uses that null to skip saving.
        return TextUtil.isEmpty(phone) ? null : ScanConfig.encrypt(phone);
    }

    public static Integer clearTrackCache() throws Exception {
        int i = DriverDatabase.getInstance().clearTracks();
        LocationReportBusinessServiceProviderImpl.logInfo(TAG_PREFIX, "清空计费点缓存，共移除" + i + "条数据");
        return i;
    }

    /**
     * Only rows matching the current encrypted phone and product id are returned. With no phone,
     * null is passed as the phone filter.
     */
    public static List loadTracks() throws Exception {
        String currPhone = getCurrentPhone();
        final List<Track> list = DriverDatabase.getInstance().queryTracks(currPhone, LocationReportFlavor.getProductId());
        LocationReportBusinessServiceProviderImpl.logInfo(TAG_PREFIX, "加载到未上报的计费点缓存 " + (list != null ? list.size() : 0) + "条");
        return list;
    }

    /**
     * A login (true) is ignored here. LOGIN_SUCCESS_LISTENER clears the cache on login.
     */
    public static void onLoginStateChanged(boolean isLogin) {
        if (!isLogin) { // 退出登录时清空计费点缓存
            LocationReportBusinessServiceProviderImpl.logInfo(TAG_PREFIX, "计费点模块监听到退出登录");
            clearTracksAsync();
        }
    }

    public static void onLoginSuccess() {
        LocationReportBusinessServiceProviderImpl.logInfo(TAG_PREFIX, "计费点模块监听到登录成功");
        // Clears the cache on every successful login, so the new session starts with no cached
        // tracks.
        clearTracksAsync();
    }

    /**
     * 在初始化时设置监听登录状态和登录成功的回调函数
     */
    public static void registerCallbacks() {
        CommonParams.getInstance().addLoginStateListener(LOGIN_STATE_LISTENER);                                    //注册登录状态监听
        CommonParams.getInstance().addLoginSuccessListener(LOGIN_SUCCESS_LISTENER);                 //注册登陆成功回调
        CityManager.getInstance().addLocateStateListener(LOCATE_STATE_LISTENER);    //注册定位监听
    }

    /**
     * Keeps one static callback instance so that exactly the same object is both added and
     * removed.
     */
    public static class TrackSaver {

        /**
         * 定位回调：组装计费点数据并保存到数据库
         */
        public static final LocationApi.LocationCallback locationCallback = new LocationApi.SimpleLocationCallback() {

            @Override
            public void onLocationChanged(final LocationApi.LocationEvent location) {
                // The checks run in order: null event, then logged out, then no phone. The first
                // failing check logs its reason and nothing is saved.
                if (null == location) {
                    LocationReportBusinessServiceProviderImpl.logInfo(TAG_PREFIX, "取消收集计费点数据.(数据为空)");
                    return;
                }

                if (!CommonParams.getInstance().isLoggedIn()) {
                    //是否账户已退出。
                    LocationReportBusinessServiceProviderImpl.logInfo(TAG_PREFIX, "取消收集计费点数据.(账户已退出)");
                    return;
                }

                final String currPhone = TrackManager.getCurrentPhone();
                // The phone is read on the callback thread before the handoff, so the track is
                // tagged with the account current when the location arrived.
                if (null == currPhone || TextUtils.isEmpty(currPhone)) {
                    LocationReportBusinessServiceProviderImpl.logInfo(TAG_PREFIX, "取消收集计费点数据.(账户手机号信息为空)");
                    return;
                }

                //将耗时操作放在后台线程执行.
                TrackManager.getExecutor().execute(() -> saveTrack(currPhone,location));
            }

            private void saveTrack(final String currPhone,LocationApi.LocationEvent location) {
                // Runs on the executor through execute(). Any exception here, including a failed
                // cast to DIDILocation, goes to the thread's uncaught handler.
                Track track = buildTrack(currPhone, (DIDILocation) location.getLocation());
                long result = DriverDatabase.getInstance().insertTrack(track);
                // A result of -1 is treated as a failed insert, and only that case logs the
                // resolved phone and the order's trackId. The order may be null.
                if (-1L == result) {
                    LocationReportBusinessServiceProviderImpl.logInfo(TAG_PREFIX, "插入计费点数据异常！！" + "phone = " + TrackManager.resolvePhone(track.phone) + ", track_id = " + (track.order != null ? track.order.trackId : null));
                }
            }
        };

        /**
         * Sensor collection starts before the callback is added, so createTrack can read sensor
         * data from the first update on.
         */
        public static void registerLocationCallback() {
            LocationReportBusinessServiceProviderImpl.logInfo(TAG_PREFIX, "计费点模块注册定位回调");
            SensorCollector.getInstance().start();
            CityManager.getInstance().addLocationCallback(locationCallback);
        }

        public static void startSaving() {
            registerLocationCallback();
        }

        public static Track buildTrack(String phone, DIDILocation latestLocation) {
            Track track = createTrack(phone, latestLocation);
            return track;
        }

        /**
         * 创建计费点
         *
         * @param loc latest location
         */
        @NonNull
        public static Track createTrack(@NonNull String currPhone, @NonNull DIDILocation loc) {
            Track track = new Track();
            track.phone = currPhone;                                                // 本次登录的手机号
            // The city id comes from MapController using a point built from the location, not from
            // the current city setting.
            track.cityId = MapController.getInstance().getCityId(new LocationPoint(loc));
            // Can be null. saveTrack's log line checks for that before reading trackId.
            track.order = Track.OrderData.fromCurrentOrder();
            track.location = Track.LocationData.from(loc);
            track.sensor = Track.SensorData.from(SensorCollector.getInstance());
            return track;
        }

        public static void stopSaving() {
            unregisterLocationCallback();
        }

        public static void unregisterLocationCallback() {
            LocationReportBusinessServiceProviderImpl.logInfo(TAG_PREFIX, "计费点模块反注册定位回调");
            // Stops sensors and removes the same static callback instance that
            // registerLocationCallback added.
            SensorCollector.getInstance().stop();
            CityManager.getInstance().removeLocationCallback(locationCallback);
        }
    }

    public static void unregisterSaver() {
        TrackSaver.stopSaving();
    }

    /**
     * 激活 TrackSaver 监听定位和保存数据到数据库
     */
    public static void registerSaver() {
        TrackSaver.startSaving();
    }

    /**
     * 定位监听
     */
    public static class TrackLocateStateListener implements LocationApi.LocateStateListener {

        /**
         * Kept as final fields so Schedulers.removeCallbacks can cancel exactly the instance that
         * was posted.
         */
        public final Runnable registerRunnable = TrackManager::onLocateStarted;

        public final Runnable unregisterRunnable = TrackManager::onLocateStopped;

        @Override
        public void onLocateStart() {
            // A start cancels any pending stop. For example, a stop at 0 ms posts an unregister
            // for 1000 ms, and a start at 500 ms removes it and posts a register for 1500 ms. The
            // saver therefore never unregisters during a short gap.
            Schedulers.removeCallbacks(unregisterRunnable);
            Schedulers.postDelayed(registerRunnable, 1000L);
        }

        @Override
        public void onLocateStop() {
            // Likewise, a stop within one second of a start cancels the pending registration.
            Schedulers.removeCallbacks(registerRunnable);
            // 延迟 1 秒后反注册定位回调
            Schedulers.postDelayed(unregisterRunnable, 1000L);
        }
    }

    /**
     * Runs from registerRunnable on the Schedulers delay, not on EXECUTOR.
     */
    public static void onLocateStarted() {
        registerSaver();
    }

    /**
     * Runs from unregisterRunnable one second after the last locate stop.
     */
    public static void onLocateStopped() {
        unregisterSaver();
    }
}
