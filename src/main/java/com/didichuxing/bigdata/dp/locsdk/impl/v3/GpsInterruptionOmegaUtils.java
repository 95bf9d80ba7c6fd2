/*
 * Reports two kinds of GPS analytics events: a gap between consecutive GPS fixes longer than a
 * configured threshold, and a change in GPS provider status. All state lives in static fields
 * shared across calls. checkGpsInterruption compares each fix time with lastGpsTime and then
 * overwrites it. buildStatusSummary snapshots device, order and satellite state into statusSummary
 * and appends it to interruptionPeriodCache, and that cache's text is attached to the next
 * interruption event. Both events are sent only while ApolloProxy.isGpsInterruptionOmegaEnabled()
 * is true, and summaries are built only once another caller has set interruptionPeriodCache.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.cache.BoundedSizeMapCache;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;

import app.AppStartupHelper;

import sdk.SdkVersionInfo;

import memory.MemoryUsageInfo;

public class GpsInterruptionOmegaUtils {
    /**
     * 打点类型
     */
    //gps闪断
    public static final String EVENT_GPS_INTERRUPTION = "pub_gps_interruption_bt";
    //gps provider 状态变化
    public static final String EVENT_GPS_PROVIDER_STATUS = "pub_gps_provider_status_bt";


    /**
     * 公共参数
     */
    // 后台
    public static boolean isBackGround;

    // 进程的Vm大小
    public static double usedVmSize = -1;
    // 是否为 eskf版本
    public static boolean isEskfVersion;

    // 最近一次打点的Vm大小
    public static double previousUsedVmSize = -1;

    // 订单id
    public static String orderId = "";

    // 司机状态
    public static int driverState = -1;


    // 定位开关等级
    public static int locSwitchLevel = -2;

    // 是否处于隧道信号
    public static int isTunnel = -2;

    // 最近修复定位时的可用卫星颗数
    public static int fixLocSatelliteNum = -1;

    // 最近修复定位时的gps信号等级
    public static float fixLocGpsSignalLevel = -1;

    // 当前正在使用的 gps 信号等级
    public static float gpsSignalLevel = -1;

    // 当前搜索到的卫星总颗数
    public static int totalSatelliteNum = -1;

    /**
     * 闪断逻辑
     */
    // 最近一次 gps 定位时间戳，ms
    public static long lastGpsTime;

    // 闪断阈值，单位：秒
    public static double interruptionThresholdSeconds = -1;

    /**
     * gps provider 状态变化
     */
    // gps provider 字符串
    public static String gpsProviderString = "";

    // gps provider 状态
    public static String gpsProviderStatus = "";



    // 缓存 gps provider 状态信息
    public static BoundedSizeMapCache<Long, String> interruptionPeriodCache = null;


    /**
     * 公共字段
     */
    public static final int LEVEL_UNKNOWN = -1;
    public static final int LEVEL_ZERO = 0;
    public static final int LEVEL_ONE = 1;

    /**
     * When getTunnelState() equals this value, checkGpsInterruption returns without measuring the
     * gap or updating lastGpsTime.
     */
    public static final int TUNNEL_FLAG = 2;

    /**
     * Latest snapshot from buildStatusSummary, as comma-separated key:value pairs; it stays empty
     * until the cache exists.
     */
    public static String statusSummary = "";

    /**
     * Set only through setContext, which ignores null; while it is null, buildStatusSummary
     * records locSwitchLevel as -2.
     */
    public static Context context;

    /**
     * gps provider 发生变化，进行打点
     *
     */
    public static void trackGpsProviderStatus(String providerInfo, String providerInfoStatus) {

        // With the switch off, nothing is built or sent for this status change.
        if (!ApolloProxy.isGpsInterruptionOmegaEnabled()) {
            return;
        }

        //打点
        HashMap<String, Object> params = new HashMap<>();
        params.put("gps_provider_string", providerInfo);
        params.put("gps_provider_status", providerInfoStatus);
        params.put("device_model", AppStartupHelper.getDeviceModel());
        params.put("is_eskf_version", SdkVersionInfo.isEskfVersion());

        // Order and driver state are read live from FLPManager, not from the cached
        // orderId/driverState fields, so they can differ from the last summary.
        params.put("order_id", FLPManager.currentBizInfo);
        params.put("driver_state", FLPManager.currentBizCode);

        params.put("is_back_ground", AppStartupHelper.isAppInBackground());
        params.put("build_version_sdk_int", Build.VERSION.SDK_INT);

        Omega.trackEvent(EVENT_GPS_PROVIDER_STATUS, params);
    }

    /**
     * 构建公共参数,缓存 gps provider 状态信息
     */
    public static void buildStatusSummary() {
        // While the cache is null the whole snapshot is skipped, so the public fields keep their
        // previous values or their initial -1/-2 sentinels.
        if (interruptionPeriodCache != null) {

            isBackGround = AppStartupHelper.isAppInBackground();

            usedVmSize = getUsedVmSize();
            isEskfVersion = SdkVersionInfo.isEskfVersion();

            orderId = FLPManager.currentBizInfo;
            driverState = FLPManager.currentBizCode;
            if (context != null) {
                locSwitchLevel = Utils.getPermissionFlag(context);
            } else {
                // -2 marks "no context", matching the field's initial value.
                locSwitchLevel = -2;
            }

            isTunnel = FLPManager.getInstance().getTunnelState();
            fixLocSatelliteNum = GpsManager.getInstance().getFixLocSatelliteNum();
            totalSatelliteNum = GpsManager.getInstance().getTotalSatelliteNum();
            gpsSignalLevel = GpsManager.getInstance().getGpsSignalLevel();
            fixLocGpsSignalLevel = GpsManager.getInstance().getFixLocGpsSignalLevel();

            statusSummary = "gps_provider_status:" + gpsProviderStatus + ",gps_provider_string:" + gpsProviderString + ",is_back_ground:"
                    + isBackGround + ",used_vm_size:" + usedVmSize + ",is_eskf_version:" + isEskfVersion
                    + ",order_id:" + orderId + ",driver_state:" + driverState + ",loc_switch_level:" + locSwitchLevel
                    + ",is_tunnel:" + isTunnel + ",fix_loc_satellite_num:" + fixLocSatelliteNum + ",gps_signal_level:" + gpsSignalLevel
                    + ",total_satellite_num:" + totalSatelliteNum + ",fix_loc_gps_signal_level:" + fixLocGpsSignalLevel;

            // Each entry is keyed by the wall-clock milliseconds at which the summary was built.
            interruptionPeriodCache.put(System.currentTimeMillis(), statusSummary);
        }
    }

    /**
     * Converts used VM bytes to megabytes rounded to two decimals, e.g. 157286400 bytes / 1048576
     * gives 150.0, and 1000000 bytes gives 0.9536..., then 95.37 rounds to 95, giving 0.95.
     */
    public static double getUsedVmSize() {
        long usedVmValue = MemoryUsageInfo.getUsedVmBytes();

        // 换算成 MB
        double usedVmValueMbytes = (double) usedVmValue / (1024 * 1024);

        // 保留两位小数
        double newValue = Math.round(usedVmValueMbytes * 100.0) / 100.0;

        return newValue;
    }

    /**
     * Monitors only in high-frequency interval mode; in any other mode lastGpsTime is left
     * untouched, so the first fix after switching back is measured against an older fix.
     */
    public static void checkGpsInterruption(Location location) {

        //非高频模式不进行监控
        if (GpsManager.getInstance().getIntervalValue() !=
                DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY.getValue()) {
            return;
        }

        // Skipping here also leaves lastGpsTime unchanged, so the first fix after the tunnel state
        // ends is measured against the last fix before it.
        if (FLPManager.getInstance().getTunnelState() == TUNNEL_FLAG) {
            return;
        }

        if (location == null) {
            return;
        }
        //时间间隔 ms
        long timeInterval = location.getTime() - lastGpsTime;

        // Example: threshold 3.0 s, last fix at 10000 ms, new fix at 14500 ms gives 4500 > 3000,
        // so an event is sent. lastGpsTime of 0 means no earlier fix, so the first fix never
        // reports. A threshold of 0 or less disables detection, and a backward time step gives a
        // negative interval and no event.
        if (lastGpsTime > 0
                && GpsInterruptionOmegaUtils.interruptionThresholdSeconds > 0
                && timeInterval > (GpsInterruptionOmegaUtils.interruptionThresholdSeconds * 1000)
                && ApolloProxy.isGpsInterruptionOmegaEnabled()) {
            //打闪断点
            HashMap<String, Object> params = new HashMap<>();
            params.put("gps_provider_status", gpsProviderStatus);
            params.put("gps_provider_string", gpsProviderString);

            // The cached status history is attached only once some caller has created the cache.
            if(interruptionPeriodCache != null){
                params.put("gps_status_interruption_period", interruptionPeriodCache.toString());
            }

            params.put("gps_interruption_time", timeInterval);
            params.put("last_gps_time", lastGpsTime);

            params.put("is_eskf_version", SdkVersionInfo.isEskfVersion());
            params.put("build_version_sdk_int", Build.VERSION.SDK_INT);
            params.put("device_model", AppStartupHelper.getDeviceModel());

            params.put("is_back_ground", AppStartupHelper.isAppInBackground());
            params.put("driver_state", FLPManager.currentBizCode);
            params.put("order_id", FLPManager.currentBizInfo);
            params.put("used_vm_size", getUsedVmSize());

            params.put("loc_switch_level", Utils.getPermissionFlag(GpsInterruptionOmegaUtils.context));
            params.put("is_tunnel", FLPManager.getInstance().getTunnelState());
            params.put("fix_loc_satellite_num", GpsManager.getInstance().getFixLocSatelliteNum());
            params.put("gps_signal_level", GpsManager.getInstance().getGpsSignalLevel());
            params.put("total_satellite_num", GpsManager.getInstance().getTotalSatelliteNum());
            params.put("fix_loc_gps_signal_level", GpsManager.getInstance().getFixLocGpsSignalLevel());

            Omega.trackEvent(EVENT_GPS_INTERRUPTION, params);
        }

        // The baseline moves on every fix that passes the guards, even when no event was sent or
        // the switch is off, so each gap spans two consecutive monitored fixes.
        lastGpsTime = location.getTime();
    }


    /**
     * A null argument is ignored, so a previously stored context is kept.
     */
    public static void setContext(Context context) {
        if (context == null) {
            return;
        }
        GpsInterruptionOmegaUtils.context = context;
    }
}
