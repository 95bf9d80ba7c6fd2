/*
 * Reads the location SDK's feature switches and numeric parameters from Apollo toggles on every
 * call, except the NLP config, which is built once per process. Every read goes through allow,
 * intParam or doubleParam. These turn a missing toggle, a disallowed toggle, a missing experiment
 * or any Throwable into false or the given default, so callers never see an exception. Instance
 * switches are reached through the getInstance singleton, which also carries the process name;
 * static ones need no instance. getRestrictLatLngArea builds a fresh area on each call, while
 * getNlpConfig caches its first result.
 */
package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * Remote switches and parameters of the location SDK, read through Apollo. A toggle that is not
 * allowed leaves a feature off and a parameter at its default.
 */
public class ApolloProxy {

    /**
     * 定位结果经纬度限制区域，区域外的点视为无效
     */
    public static class RestrictLatLngArea {
        /**
         * Set true only when the restrict toggle is allowed and reading it did not throw.
         */
        public boolean enabled;
        /**
         * The defaults cover the full valid longitude and latitude range and stay in place for any
         * bound the experiment lacks.
         */
        public double minLng = -180;
        public double maxLng = 180;
        public double minLat = -90;
        public double maxLat = 90;
        /** omega switch key of the out-of-area event */
        public String trackKey = "map_locsdk_restrict_latlng_area_bt";
    }

    /**
     * NLP 请求相关配置
     */
    public static class NlpConfig {
        /** all strategies share one DIDINLPManager */
        public boolean useSharedNlp;
    }

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile ApolloProxy instance;
    /**
     * Built once by getNlpConfig and read and written only inside that synchronized method.
     */
    private static NlpConfig nlpConfig;

    /**
     * volatile so a name set on one thread is seen by readers on other threads without locking.
     */
    private volatile String processName;

    private ApolloProxy() {
    }

    public static ApolloProxy getInstance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (ApolloProxy.class) {
                if (instance == null) {
                    instance = new ApolloProxy();
                }
            }
        }
        return instance;
    }

    // ---- helpers ----

    private static boolean allow(String name) {
        // Any Throwable, Errors included, is swallowed and the switch reads as off; a null toggle
        // also reads as off.
        try {
            IToggle toggle = Apollo.getToggle(name);
            return toggle != null && toggle.allow();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Returns defValue unless the toggle exists, is allowed and has an experiment. For example,
     * intParam("locsdk_anr_cache", "expire_millis", 5000) gives 5000 while that toggle is off,
     * whatever the experiment holds.
     */
    private static int intParam(String toggleName, String param, int defValue) {
        try {
            IToggle toggle = Apollo.getToggle(toggleName);
            if (toggle != null && toggle.allow()) {
                IExperiment experiment = toggle.getExperiment();
                if (experiment != null) {
                    return experiment.getInt(param, defValue);
                }
            }
        } catch (Throwable e) {
            // default below
        }
        return defValue;
    }

    /**
     * The caller guarantees experiment is non-null; a throw while reading gives defValue for this
     * one parameter only, and the other parameters are still read.
     */
    private static double doubleParam(IExperiment experiment, String param, double defValue) {
        try {
            return experiment.getDouble(param, defValue);
        } catch (Throwable e) {
            return defValue;
        }
    }

    // ---- instance switches ----

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getProcessName() {
        return processName;
    }

    /** FLP on/off may be changed by the caller (setUseFlp). */
    public boolean isFlpSwitchEnabled() {
        return allow("locsdk_flp_switch");
    }

    /** The locate mode may be changed by the caller (setLocateMode). */
    public boolean isLocateModeSwitchEnabled() {
        return allow("locsdk_locate_mode_switch");
    }

    /** The A/B group of the FLP experiment, 0 without one. */
    public int getUseFlpAb() {
        // Gives 0 both when the experiment has no group and when the toggle is off or missing, so
        // callers cannot tell these cases apart.
        return intParam("locsdk_use_flp_ab", "group", 0);
    }

    public boolean isAllowTraceAp() {
        return allow("locsdk_allow_trace_ap");
    }

    public boolean isWifiApTraceEnabled() {
        return allow("locsdk_wifi_ap_trace");
    }

    public boolean isBluetoothAbsoluteLocEnabled() {
        return allow("locsdk_bluetooth_absolute_loc");
    }

    public boolean isStartBluetoothTransfer() {
        return allow("locsdk_start_bluetooth_transfer");
    }

    public boolean isStartBluetoothTransferAtUserOff() {
        return allow("locsdk_start_bluetooth_transfer_user_off");
    }

    public boolean isGpsStuckStatEnabled() {
        return allow("locsdk_gps_stuck_stat");
    }

    /** Log only to the SDK's own daily file, not to the app logger. */
    public boolean isFileLogOnly() {
        return allow("locsdk_file_log_only");
    }

    public boolean isSkipDebugLog() {
        return allow("locsdk_skip_debug_log");
    }

    public boolean isTraceLogEnabled() {
        return allow("locsdk_trace_log");
    }

    // ---- static switches and parameters ----

    /** Wi-Fi and cell data may be handed to business callers. */
    public static boolean isLocationSwitchEnabled() {
        return allow("locsdk_location_switch");
    }

    public static boolean isGpsInterruptionOmegaEnabled() {
        return allow("locsdk_gps_interruption_omega");
    }

    /** Lifetime of values cached to avoid ANRs in system calls, ms. */
    public static int getCacheExpireMillis() {
        // 5000 ms applies whenever the toggle is off, has no experiment or lacks the parameter.
        return intParam("locsdk_anr_cache", "expire_millis", 5000);
    }

    /** Minimum time between two drift checks, ms. */
    public static long getDriftCheckInterval() {
        // The int from intParam widens to long; the default is 1000 ms.
        return intParam("locsdk_drift_check", "interval_millis", 1000);
    }

    /** Largest gap between GPS fixes before stop info goes to the fused provider, s; 0 disables. */
    public static int getMaxIntervalSec() {
        // The default 0 applies whenever the toggle is off or missing.
        return intParam("locsdk_flp_stop_info", "max_interval_sec", 0);
    }

    /** Read on every call, so a changed area takes effect when the caller reloads it. */
    public static RestrictLatLngArea getRestrictLatLngArea() {
        // A new object on each call, so one caller changing its fields does not affect another
        // caller.
        RestrictLatLngArea area = new RestrictLatLngArea();
        try {
            IToggle toggle = Apollo.getToggle("locsdk_restrict_latlng_area");
            // An allowed toggle turns the area on even without an experiment; in that case the
            // full-range defaults stand.
            if (toggle != null && toggle.allow()) {
                IExperiment experiment = toggle.getExperiment();
                area.enabled = true;
                if (experiment != null) {
                    // Each bound falls back to its own default independently, and no order between
                    // min and max is enforced here.
                    area.minLng = doubleParam(experiment, "min_lng", area.minLng);
                    area.maxLng = doubleParam(experiment, "max_lng", area.maxLng);
                    area.minLat = doubleParam(experiment, "min_lat", area.minLat);
                    area.maxLat = doubleParam(experiment, "max_lat", area.maxLat);
                    // getString is not wrapped like doubleParam, so a throw here reaches the outer
                    // catch.
                    area.trackKey = experiment.getString("track_key", area.trackKey);
                }
            }
        } catch (Throwable e) {
            // Bounds already read may remain in the object, but enabled false tells the caller not
            // to apply them.
            area.enabled = false;
        }
        return area;
    }

    /**
     * synchronized guards the lazy build. The first result is kept for the life of the process, so
     * later toggle changes are not picked up.
     */
    public static synchronized NlpConfig getNlpConfig() {
        if (nlpConfig == null) {
            NlpConfig config = new NlpConfig();
            // Any positive int turns sharing on; 0, negative values and the default used while the
            // toggle is off leave it off. For example, use_shared_nlp=2 gives true.
            config.useSharedNlp = intParam("locsdk_nlp_config", "use_shared_nlp", 0) > 0;
            // Published only after it is filled in, so no caller sees a half-built config.
            nlpConfig = config;
        }
        return nlpConfig;
    }
}
