/*
 * Collects static helpers for the location SDK: validity checks for system and SDK locations,
 * permission and strategy checks, network, cell and operator parsing, timestamp extras, logging,
 * and small numeric conversions. Most state lives in static fields shared by every caller: the log
 * level and external logger, the lazily loaded restricted area with its one-time tracking flag,
 * the last good operator pair, and a key-value cache of permission results. Permission checks made
 * through checkPermission read that cache first, so refreshPermissionState must run before a fresh
 * answer is needed. The strategy helpers read Config.locatePermissionStrategy to decide which
 * permission checks gate locating.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.didi.sdk.util.SystemUtil;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.NRCellLocation;
import com.didichuxing.omega.sdk.Omega;
import com.peltelin.driver.util.MetaDataUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import appinfo.AppStartupHelper;

public class Utils {

    /**
     * 当前日志级别
     * */
    public static int level = 1;

    /**
     * Loaded from ApolloProxy by isLocationValid while it is null, then reused by every later
     * call.
     */
    public static ApolloProxy.RestrictLatLngArea restrictLatLngArea;

    /**
     * Set after the first out-of-area location is reported, so isLocationValid sends at most one
     * tracking event per process.
     */
    public static boolean restrictAreaTracked;

    public static boolean ignoreSystemLocation;

    public static boolean enabledFlag;

    public static boolean isVerboseLogging() {
        return verboseLogging;
    }

    public static void setVerboseLogging(boolean verbose) {
        verboseLogging = verbose;
    }
    public static boolean verboseLogging;


    /**
     * External sink for logWarning, logInfo and notifyLogger; null means no external sink, and
     * logWarning and logInfo still write to LogHelper.
     */
    public static LcyLoggerInterface logger;

    /**
     * 设置外部 logger
     * */
    public static void setLogger(LcyLoggerInterface l){
        logger = l;
    }

    public static int errorCode;

    public static void setLevel(int log_level) {
        level = log_level;
    }

    public static void logWarning(String msg) {
        // The static field is copied into a local so the null check and the call use the same
        // reference even if setLogger replaces it on another thread.
        LcyLoggerInterface logger = Utils.logger;
        if (logger != null) {
            logger.log(msg);
        }
        LogHelper.log(msg);
    }

    /**
     * Any parse failure, including null, an empty string or "12a", returns dft; "007" parses to 7.
     */
    public static int parseIntOrDefault(String in, int dft) {
        try {
            return Integer.parseInt(in);
        } catch (Exception e) {
            return dft;
        }
    }

    public static float doubleToFloat(double d) {
        // Going through the decimal string gives the float nearest to the printed value of d, not
        // a direct narrowing of the binary double.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(d));
        return bigDecimal.floatValue();
    }

    public static double floatToDouble(float f) {
        // A plain cast of 0.1f gives 0.10000000149011612, while the string "0.1" yields exactly
        // the double 0.1, so this path keeps the short decimal form.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(f));
        return bigDecimal.doubleValue();
    }

    /**
     * Returns a boxed Float; dft is autoboxed on failure, so the result is never null.
     */
    public static Float parseFloatOrDefault(String in, float dft) {
        try {
            return Float.parseFloat(in);
        } catch (Exception e) {
            return dft;
        }
    }

    public static int getLevel(){
        return level;
    }

    /**
     * Level 0 is the only value treated as disabled; any other value, including a negative one,
     * counts as enabled.
     */
    public static boolean isLevelDisabled() {
        return level == 0;
    }

    public static void logInfo(String msg) {
        notifyLogger(msg);
        LogHelper.log(msg);
    }

    public static void notifyLogger(String msg) {
        LcyLoggerInterface logger = Utils.logger;
        if (logger != null) {
            logger.log(msg);
        }
    }

    public static boolean isMockProvider(Location loc){
        // loc is dereferenced directly, so it must not be null.
        return loc.isFromMockProvider();
    }


    /**
     * 判断当前机器是否开启模拟定位开关
     *
     * @param context
     * @return 开关状态
     */
    public static boolean isMockLocationEnabled(Context context) {
        return MockLocationChecker.isMockLocationEnabled(context);
    }

    /**
     * 获取SDK版本号
     *
     * @return SDK Version
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 系统位置数据合法性校验
     *
     * @param location 待校验数据
     * @return true合法
     */
    public static boolean isSystemLocationValid(Location location) {
        if (location == null) {
            LogHelper.log("sys loc null!");
            return false;
        }
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        // 经纬度均为 0 且没有精度，视为错误定位
        if (longitude == 0.0 && latitude == 0.0 && !location.hasAccuracy()) {
            LogHelper.log("invalid loc: lon&lat 0, no acc.");
            return false;
        }
        // The explicit NaN tests are needed because every comparison with NaN is false, so a NaN
        // coordinate would slip past the range checks. A point at exactly (0, 0) that has an
        // accuracy value is still accepted.
        if (longitude > 180.0 || latitude > 90.0
                || longitude < -180.0 || latitude < -90.0
                || Double.isNaN(longitude) || Double.isNaN(latitude)) {
            LogHelper.log("invalid loc lon:lat : " + longitude + ":" + latitude);
            return false;
        }
        return true;
    }

    /**
     * 位置数据合法性校验
     *
     * @param location 待校验数据
     * @return true合法
     */
    public static boolean isLocationValid(DIDILocation location) {
        // Null and any nonzero error code are rejected before the coordinates are looked at.
        if (location == null) {
            return false;
        }
        // 不是0错误码的都是非法数据
        if (location.getErrorCode() != 0) {
            return false;
        }

        // 经纬度数据是十进制表示，不可直接判等
        // 0， 0 视为错误定位
        if (Math.abs(location.getLongitude()) < 1e-7
                && Math.abs(location.getLatitude()) < 1e-7) {
            return false;
        }
        // Bounds are inclusive: (181.2, 30.0) is rejected here while (-180.0, 90.0) passes.
        if (Math.abs(location.getLongitude()) > 180
                || Math.abs(location.getLatitude()) > 90) {
            return false;
        }

        // Later calls reuse the stored object, so the area configuration is read from ApolloProxy
        // once per process unless the field is cleared.
        if (restrictLatLngArea == null) {
            restrictLatLngArea = ApolloProxy.getRestrictLatLngArea();
        }

        // A location is rejected when the area is enabled and either coordinate lies outside its
        // min/max bounds; the bounds are inclusive, so a point on the edge passes, and a disabled
        // area skips the test entirely.
        if (restrictLatLngArea.enabled
                && (location.getLongitude() < restrictLatLngArea.minLng
                || location.getLongitude() > restrictLatLngArea.maxLng
                || location.getLatitude() < restrictLatLngArea.minLat
                || location.getLatitude() > restrictLatLngArea.maxLat)) {
            // The event carrying the offending coordinates and source details goes out only for
            // the first rejected location in the process and only when tracking is switched on for
            // the area's trackKey; the rejection itself happens every time.
            if (!restrictAreaTracked && OmegaUtils.isTrackEnabled(restrictLatLngArea.trackKey)) {
                Map<String, Object> map = new HashMap<>();
                map.put("bad_lng", location.getLongitude());
                map.put("bad_lat", location.getLatitude());
                map.put("acy", location.getAccuracy());
                map.put("spd", location.getSpeed());
                map.put("src", location.getSource());
                map.put("provider", location.getProvider());
                map.put("ddfp", SystemUtil.getIMEI());
                Omega.trackEvent("map_locsdk_restrict_latlng_area_bt", map);
                restrictAreaTracked = true;
            }
            return false;
        }

        return true;
    }

    /**
     * 网络类型：0 未知，1 wifi，2 其他
     */
    public static int getNetworkType(Context context) {
        // Matching is case-insensitive, and any other name, including null, maps to 2.
        String type = AppStartupHelper.getNetworkTypeName(context);
        if ("UNKNOWN".equalsIgnoreCase(type)) {
            return 0;
        }
        if ("WIFI".equalsIgnoreCase(type)) {
            return 1;
        }
        return 2;
    }

    /**
     * 已连接网络的类型，未连接时返回 -1
     */
    public static int getConnectedNetworkType(NetworkInfo info) {
        return info != null && info.isAvailable() && info.isConnected() ? info.getType() : -1;
    }

    public static boolean isHuaweiDevice(Context context) {
        // Compared case-insensitively with FACTURE_HUAWEI, so a null manufacturer gives false.
        String fMnf = AppStartupHelper.getManufacturer(context);
        if (FACTURE_HUAWEI.equalsIgnoreCase(fMnf)) {
            return true;
        }
        return false;
    }

    public static boolean isHonorDevice(Context context) {
        // Same case-insensitive test against FACTURE_HONOR.
        String fMnf = AppStartupHelper.getManufacturer(context);
        if (FACTURE_HONOR.equalsIgnoreCase(fMnf)) {
            return true;
        }
        return false;
    }

    /**
     * 保存当前app的版本号
     *
     * @param context
     */
    public static void saveAppVersion(Context context,String version) {
        // The preferences file and the key share the same name, and getAppVersion reads the same
        // pair; apply() updates the in-memory value at once and writes to disk in the background.
        SharedPreferences appSP = context.getSharedPreferences("prefs_name_appversion", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appSP.edit();
        editor.putString("prefs_name_appversion", version);
        editor.apply();
    }

    public static String getAppVersion(Context context) {
        SharedPreferences pref = context.getSharedPreferences("prefs_name_appversion", Context.MODE_PRIVATE);
        // Returns an empty string when nothing has been saved or when the read throws.
        String appVersion = "";
        try {
            appVersion = pref.getString("prefs_name_appversion", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    public static boolean isAirplaneModeOn(Context ctx) {
        if (ctx == null) {
            return false;
        }

        ContentResolver cv = ctx.getContentResolver();
        boolean on = false;
        try {
            // getInt without a default throws when the setting is missing; that case is logged and
            // reported as off.
            on = Settings.Global.getInt(cv, Settings.Global.AIRPLANE_MODE_ON) == 1;
        } catch (Exception e) {
            LogHelper.logWarn("AIRPLANE_MODE: exceptioin 1: " + e.toString());
        }

        return on;
    }

    public static boolean isGpsLocation(DIDILocation loc) {

        if (loc == null) {
            return false;
        }
        // Only the platform GPS provider name counts; fused, network or passive providers give
        // false.
        if (LocationManager.GPS_PROVIDER.equals(loc.getProvider())) {
            return true;
        }
        return false;
    }

    public static boolean isWifiOrCellLocation(DIDILocation loc) {
        boolean wifi_bssids_matched = false;
        if (loc == null) {
            return wifi_bssids_matched;
        }
        // True only for the SDK's own Wi-Fi and cell provider names; a null provider gives false.
        if ("didi_wifi".equals(loc.getProvider())
                || "didi_cell".equals(loc.getProvider())) {
            wifi_bssids_matched = true;
        }
        return wifi_bssids_matched;
    }

    public static boolean isPermissionMissing(Context ctx) {
        // True when the app permission is missing or the system location switch is off.
        return !isAppPermissionGranted(ctx) || !isSystemPermissionAllowed(ctx);
    }

    public static boolean isAppPermissionGranted(Context ctx) {
        // Delegates to the shared PermissionSwitchUtils instance, as do the permission helpers
        // that follow.
        return PermissionSwitchUtils.getInstance().isAppPermissionGranted(ctx);
    }

    public static boolean isSystemPermissionAllowed(Context ctx) {
        return PermissionSwitchUtils.getInstance().isSystemPermissionAllowed(ctx);
    }

    public static int getSwitchLevel(Context ctx) {
        return PermissionSwitchUtils.getInstance().getSwitchLevel(ctx);
    }

    public static int getPermissionFlag(Context ctx) {
        return PermissionSwitchUtils.getPermissionFlag(ctx);
    }

    public static boolean isPermissionSwitchEnabled(Context ctx) {
        return PermissionSwitchUtils.getInstance().isPermissionSwitchEnabled(ctx);
    }

    public static void setPermissionSwitch(boolean enable) {
        PermissionSwitchUtils.getInstance().setPermissionSwitch(enable);
    }

    public static void resetPermissionState() {
        PermissionSwitchUtils.getInstance().resetState();
    }

    /**
     * Last operator pair whose MCC and MNC were both non-zero; getMccMnc returns this same array
     * object when a later lookup fails, so a caller that writes into the result changes the cache.
     */
    public static String[] cachedMccMnc;


    /**
     * 解析 mcc 与 mnc，解析失败时尝试使用上次缓存的结果
     *
     * @param ctx
     * @return {mcc, mnc}
     */
    public static String[] getMccMnc(Context ctx) {
        String mtncode = AppStartupHelper.getNetworkOperator(ctx);

        // Both parts stay "0" when the operator string is empty, contains a non-digit, or has 4 or
        // fewer characters.
        String mcc = "0";
        String mnc = "0";

        if (!TextUtils.isEmpty(mtncode)
                && TextUtils.isDigitsOnly(mtncode) && mtncode.length() > 4) {
            // For "12345": mcc is "123", mncRaw is "45", the loop counts 2 digits, so mnc becomes
            // "45".
            mcc = mtncode.substring(0, 3);
            String mncRaw = mtncode.substring(3);
            int end = 0;
            char[] chars = mncRaw.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                if (Character.isDigit(chars[i])) {
                    end++;
                } else {
                    break;
                }
            }
            mnc = mtncode.substring(3, end + 3);
        }

        // An all-zero mcc such as "000" parses to 0 and is normalized to "0"; an unparsable one
        // also stays at 0.
        int num = 0;
        try {
            num = Integer.parseInt(mcc);
        } catch (Exception e) {
        }
        if (num == 0) {
            mcc = "0";
        }
        String[] toRet = new String[]{mcc, mnc};
        // Only a pair with both parts non-zero is cached, and only a pair with both parts "0" is
        // replaced by the cache; a pair such as {"0", "12"} from "00012" is returned unchanged.
        if (!mcc.equals("0") && !mnc.equals("0")) {
            cachedMccMnc = toRet;
        } else if (mcc.equals("0") && mnc.equals("0") && cachedMccMnc != null) {
            LogHelper.logWarn("try to fix mnc_sid mcc");
            toRet = cachedMccMnc;
        }
        return toRet;
    }

    /**
     * 基站网络制式
     * <p>
     * 0，未知
     * 1，gsm
     * 2，cdma
     * 4，lte
     * 6，5G
     *
     * @param cl  cl可能为空
     * @param ctx context
     * @return
     */
    public static int getCellType(CellLocation cl, Context ctx) {
        int net = 0;

        // Airplane mode is checked first, so it yields 0 even when a cell location is given.
        if (isAirplaneModeOn(ctx)) {
            return net;
        }

        if (cl != null) {
            if (cl instanceof GsmCellLocation) {
                net = 1;
            } else if (cl instanceof LteCellLocation) {
                net = 4;
            } else if (cl instanceof NRCellLocation) {
                net = 6;
            } else {
                // Any other non-null subtype is reported as 2 whenever the CDMA class can be
                // loaded, since the lookup does not test cl itself; a failed lookup is logged and
                // leaves 0.
                try {
                    // 反射检查 cdma 类是否存在
                    Class.forName("android.telephony.cdma.CdmaCellLocation");
                    net = 2;
                } catch (Exception e) {
                    LogHelper.logWarn(e.toString());
                }
            }
        }
        return net;
    }

    /**
     * 判断 ntp timestamp 是否可用，前提内容：原始 GpsLoc 的 timestamp 属性存的是 ntp 对齐时间
     * @param loc 原始 gps location, provider=="gps"
     * @return true - 可用
     */
    public static boolean hasNtpTimestamp(Location loc){
        boolean hasAlignedTs = false;
        // Missing extras, a missing key or a read exception all give false.
        if (loc != null && loc.getExtras() != null) {
            try {
                hasAlignedTs = loc.getExtras().getBoolean("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_USE_NTP_TIMESTAMP", false);
            } catch (Exception e) {
            }
        }
        return hasAlignedTs;
    }

    /**
     * 标记系统 gps loc 的 timestamp 为使用 ntp 对齐
     * @param loc 原始 gps location
     * @param hasNtpTimestamp true - 可用
     */
    public static void markNtpTimestamp(Location loc, boolean hasNtpTimestamp){
        try {
            if (loc != null) {
                Bundle extras;
                // Existing extras are reused, otherwise a new Bundle is created; setExtras runs in
                // both cases so the flag reaches the location, and any exception is swallowed,
                // leaving it unmarked.
                if (loc.getExtras() != null) {
                    extras = loc.getExtras();
                } else {
                    extras = new Bundle();
                }
                extras.putBoolean("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_USE_NTP_TIMESTAMP", hasNtpTimestamp);
                loc.setExtras(extras);
            }
        } catch (Exception e) {
        }
    }


    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * 源 loc 不为空时取其 elapsedRealtime（毫秒），否则取当前 elapsedRealtime
     *
     * @param src
     * @return
     */
    public static long getElapsedRealtimeMillis(Location src) {
        if (src != null) {
            // Nanoseconds are truncated to milliseconds, e.g. 5,000,999,999 ns gives 5000 ms; both
            // branches read the same boot-based clock.
            return src.getElapsedRealtimeNanos() / 1000000L;
        }

        return SystemClock.elapsedRealtime();
    }

    public static boolean hasPassiveProvider(LocationManager sysLocMgr) {
        if (sysLocMgr == null) {
            return false;
        }

        // Unlike hasGpsProvider, exceptions from getAllProviders are not caught here.
        List<String> providers = sysLocMgr.getAllProviders();
        if (providers == null) {
            return false;
        }

        return providers.contains(LocationManager.PASSIVE_PROVIDER);
    }

    public static boolean hasGpsProvider(LocationManager sysLocMgr) {
        if (sysLocMgr == null) {
            return false;
        }

        // Any exception while listing providers is logged and reported as no GPS provider.
        try {
            List<String> providers = sysLocMgr.getAllProviders();
            if (providers == null) {
                return false;
            }

            return providers.contains(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            LogHelper.log("hasGpsProvider Exception" + e.getMessage());
        }

        return false;
    }

    static public boolean shouldLocate(Context ctx) {
        // Any strategy not listed falls through to false.
        switch (Config.locatePermissionStrategy) {
            case LOCATE_INGORE_PERMISSION:
                return true;
            case LOCATE_IF_APP_PERMISSON_ALLOWED:
                return Utils.isAppPermissionGranted(ctx);
            case LOCATE_IF_SYSTEM_PERMISSON_ALLOWED:
                return Utils.isSystemPermissionAllowed(ctx);
            case LOCATE_IF_ALL_PERMISSION_ALLOWED:
                return Utils.isAppPermissionGranted(ctx)
                        && Utils.isSystemPermissionAllowed(ctx);
        }
        return false;
    }

    static public boolean isAppPermissionStrategy() {
        // True for the app-only and all-permissions strategies, the two in which shouldLocate
        // checks the app permission.
        return Config.LocatePermissonStrategy.LOCATE_IF_APP_PERMISSON_ALLOWED == Config.locatePermissionStrategy
                || Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED == Config.locatePermissionStrategy;
    }

    static public boolean isSystemPermissionStrategy() {
        // True for the system-only and all-permissions strategies, the two in which shouldLocate
        // checks the system switch.
        return Config.LocatePermissonStrategy.LOCATE_IF_SYSTEM_PERMISSON_ALLOWED == Config.locatePermissionStrategy
                || Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED == Config.locatePermissionStrategy;
    }

    static public boolean isIgnoreSystemLocation() {
        return ignoreSystemLocation;
    }

    public static void setIgnoreSystemLocation(boolean ignore) {
        ignoreSystemLocation = ignore;
    }

    static public boolean isDrivingRecorderPackage(String packageName) {
        return "com.didi.drivingrecorder".equals(packageName);
    }

    static public boolean isDrivingRecorderActive(Context ctx) {
        String currentRunningPackage = AppStartupHelper.getCurrentProcessName(ctx);
        return "com.didi.drivingrecorder".equals(currentRunningPackage);

    }

    public static Object getAppMetaData(Context context, String key) {
        if (context == null) {
            return null;
        }
        Object value = null;
        try {
            // Any Throwable, including errors, yields null, as does a null context.
            value = MetaDataUtil.getMetaData(context.getApplicationContext(), key);
        } catch (Throwable e) {
            // something goes wrong, dont crash app
        }
        return value;
    }

    private static final String FACTURE_HONOR = "HONOR";
    private static final String FACTURE_HUAWEI = "Huawei";

    static public LocData getMaxConfidenceLoc(List<LocData> list) {
        // The list must be non-empty, since get(0) throws otherwise; the strict comparison keeps
        // the earliest element among equal confidences.
        LocData maxconfiLoc = list.get(0);
        for (LocData loc : list) {
            LogHelper.logDebug("-getMaxConfiLoc- confi=" + loc.confidence);
            if (maxconfiLoc.confidence < loc.confidence) {
                maxconfiLoc = loc;
            }

        }
        return maxconfiLoc;

    }

    static public LocData getMaxTransprobLoc(List<LocData> list) {
        // Ranks by confidence times transprob, e.g. (0.9, 0.5) scores 0.45 and (0.6, 0.8) scores
        // 0.48, so the second wins; ties keep the earlier element, and an empty list throws.
        LocData maxTransprobLoc = list.get(0);
        for (LocData loc : list) {
            LogHelper.logDebug("-getMaxConfiTransprobLoc- confi*transprob=" + loc.confidence * loc.transprob);
            if (maxTransprobLoc.confidence * maxTransprobLoc.transprob < loc.confidence * loc.transprob) {
                maxTransprobLoc = loc;
            }

        }
        return maxTransprobLoc;

    }


    /**
     * 判断是否具备后台定位能力
     *
     * @param ctx
     * @return
     */
    public static boolean needsBackgroundLocation(Context ctx) {
        // A missing app permission or a system switch that is off gives false before any version
        // check.
        if (isPermissionMissing(ctx)) {
            return false;
        }

        // android Q 以下 默认有后台定位权限
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !"Q".equals(Build.VERSION.CODENAME)) {
            // The codename test also routes builds reporting codename Q while SDK_INT is still at
            // or below P past this early return.
            return true;
        }


        // Read through the permission cache; any status other than -1 counts as granted.
        int status = checkPermission(ctx, "android.permission.ACCESS_BACKGROUND_LOCATION");
        if (status != -1) {
            return true;
        }


        // When the background permission reads as -1, the result is the negation of
        // canDrawOverlays.
        return !AppStartupHelper.canDrawOverlays(ctx);

    }

    public static int transformCode(int code) {
        // Linear mapping, e.g. 60 gives 7 and 57 gives 1.
        return code * 2 - 113;
    }

    /**
     * 缓存 checkPermission 结果为工具类函数
     *
     * @param ctx             ctx
     * @param permission      permission
     * @param isSystem        为 true 时不读缓存，直接查询
     * @return 权限状态，查询失败为 -1
     */
    public static int checkSystemPermission(Context ctx, String permission, boolean isSystem) {
        // This key format must match the keys removed in refreshPermissionState, or those entries
        // are never dropped.
        String key = "Utils_checkSystemPermission_" + permission;
        if (!isSystem)/*能使用缓存的时候前提还需要缓存有值*/ {
            if (AnrCacheValueManager.getInstance().containsKey(key)) {
                // 缓存里面找
                return AnrCacheValueManager.getInstance().getInt(key, -1);
            }
        }

        // -1 equals PackageManager.PERMISSION_DENIED, so a failed query and a denial look the same
        // to callers; every fresh query, including one with isSystem true, overwrites the cached
        // value.
        int status = -1;
        try {
            status = ContextCompat.checkSelfPermission(ctx, permission);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 缓存状态
        AnrCacheValueManager.getInstance().putInt(key, status);
        return status;


    }

    public static void log(String msg) {
        logInfo(msg);
    }

    public static void logDebug(String msg) {
        LogHelper.logDebug(msg);
    }

    /**
     * Rounds to 6 decimals (about 0.1 m), e.g. 116.3974561 becomes 116.397456.
     */
    public static double formatDecimal(double value) {
        // NaN and infinities are returned unchanged because BigDecimal cannot hold them; new
        // BigDecimal(double) then uses the exact binary value, not the printed decimal, so a value
        // stored just below a half step rounds down.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(value).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static boolean isValidLocation(DIDILocation location) {
        return isLocationValid(location);
    }

    /**
     * The app holds a location permission (fine or coarse); answers come through the permission
     * cache, see refreshPermissionState.
     */
    public static boolean isLocationPermissionGranted(Context ctx) {
        if (ctx == null) {
            return false;
        }
        // Coarse is queried only when fine is not granted (0 means granted), and both answers come
        // from the cache.
        return checkPermission(ctx, "android.permission.ACCESS_FINE_LOCATION") == 0
                || checkPermission(ctx, "android.permission.ACCESS_COARSE_LOCATION") == 0;
    }

    /**
     * Locating is allowed by the permissions the current strategy asks for.
     */
    public static boolean hasLocationPermission(Context ctx) {
        return ctx != null && shouldLocate(ctx);
    }

    public static boolean isLocationSwitchOff(Context ctx) {
        return PermissionSwitchUtils.getInstance().isLocationSwitchOff(ctx);
    }

    /**
     * Neither the GPS nor the network provider is enabled.
     */
    public static boolean isLocationDisabled(Context ctx) {
        if (ctx == null) {
            return true;
        }
        // Provider states come from LocationManagerWrapper; a null context counts as disabled.
        return !LocationManagerWrapper.getInstance().isProviderEnabled(ctx, LocationManager.GPS_PROVIDER)
                && !LocationManagerWrapper.getInstance().isProviderEnabled(ctx, LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Super-high-frequency updates need the precise location permission.
     */
    public static boolean isSuperHighFrequencyAllowed(Context ctx) {
        // Reads fine-location status through the cache, so the answer holds until
        // refreshPermissionState drops it.
        return ctx != null && checkPermission(ctx, "android.permission.ACCESS_FINE_LOCATION") == 0;
    }

    /**
     * Drops the cached permission answers, so the next checks query the system again.
     */
    public static void refreshPermissionState() {
        // Only these three location permissions are dropped; other cached permission answers
        // remain.
        AnrCacheValueManager.getInstance().remove("Utils_checkSystemPermission_android.permission.ACCESS_FINE_LOCATION");
        AnrCacheValueManager.getInstance().remove("Utils_checkSystemPermission_android.permission.ACCESS_COARSE_LOCATION");
        AnrCacheValueManager.getInstance().remove("Utils_checkSystemPermission_android.permission.ACCESS_BACKGROUND_LOCATION");
    }

    /**
     * 外部 logger 接口
     * */
    public interface LcyLoggerInterface{
        void log(String logstr);
    }

    public static int checkPermission(Context context, String permission) {
        // Always allows the cached answer; call checkSystemPermission with isSystem true to query
        // the system directly.
        return checkSystemPermission(context, permission, false);
    }
}
