/*
 * Reads remote feature toggles and experiment parameters from the Apollo SDK and turns them into
 * typed flags, arrays and small config objects for location code. Simple switches call
 * Apollo.getToggle on every use and fall back to a fixed default when the toggle does not allow
 * this device. The GNSS, find-jammer and loc-enhance experiments are read once and cached in
 * static fields, and the network status config is cached per object. Instance methods are reached
 * through the lazily created getInstance singleton, which the find-jammer query methods also use.
 * flpConfig and getVdrConfig derive their values from the cached GNSS experiment, so that
 * experiment's first read fixes them for as long as the static field is kept.
 */
package com.didi.flp.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;

/**
 * <p>
 *     apollo功能配置代理类
 * </p>
 */
public class ApolloProxy {
    /**
     * Created lazily by getInstance; the find-jammer query methods and flpConfig go through this
     * object rather than through the receiver they are called on.
     */
    public static ApolloProxy instance;

    /**
     * Gnss算法相关配置
     */
    public static GnssCalculationExperiment gnssExperiment;

    /**
     * 找干扰源位置相关配置
     */
    public static FindJammerLocationExperiment findJammerExperiment;

    /**
     * 定位能力增强相关配置
     */
    public static LocEnhanceExperiment locEnhanceExperiment;

    /**
     * 获取定位丢失时ESKF输出控制开关
     */
    public static boolean isLocLostEskfOutputEnabled() {
        // Not cached: the toggle is read on every call, so a change in the served configuration
        // shows on the next call, unlike the experiment getters that keep their first result.
        return Apollo.getToggle("loc_lost_eskf_output_control").allow();
    }

    /**
     * 获取Gnss算法相关配置
     */
    public synchronized GnssCalculationExperiment getGnssExperiment() {
        // Built once and kept in a static field, so every later call, on any instance, returns the
        // same object and the toggle is not read again.
        if (gnssExperiment == null) {
            gnssExperiment = new GnssCalculationExperiment();
            IToggle toggle = Apollo.getToggle("map_loc_duid_locsdk_gnss_experiment2");
            // When the toggle is off, the object keeps its class defaults: isOpen false, both
            // intervals 0, every flag false and fusionVersion 0.
            if (toggle.allow()) {
                IExperiment experiment = toggle.getExperiment();
                gnssExperiment.isOpen = true;
                // These defaults apply only when the toggle is on but the parameter is absent: 30
                // * 60 * 1000 = 1,800,000 ms after a successful download and 3 * 60 * 1000 =
                // 180,000 ms after a failure; the int result is widened into the long fields.
                gnssExperiment.successTimeInterval = experiment.getIntParam(
                        "success_time_interval", 30 * 60 * 1000);
                gnssExperiment.failTimeInterval = experiment.getIntParam(
                        "fail_time_interval", 3 * 60 * 1000);
                // Integer parameters become flags by testing > 0, so 1 or 2 mean on, while 0 or
                // any negative value means off.
                gnssExperiment.isUseGnss = experiment.getIntParam(
                        "is_use_gnss", 0) > 0;
                gnssExperiment.isOpenGnss = experiment.getIntParam(
                        "is_open_gnss", 0) > 0;
                gnssExperiment.fusionVersion = experiment.getIntParam(
                        "fusion_version", 0);

                // 融合计算开关跟随isOpenGnss
                gnssExperiment.isGnssEnabled = gnssExperiment.isOpenGnss;
            }
            // Logged only on first creation; toString leaves out isGnssEnabled, which equals
            // is_open_gnss at this point.
            LogHelper.logger.log(gnssExperiment.toString());
        }
        return gnssExperiment;
    }

    /**
     * 获取NLP请求间隔配置，单位ms
     */
    public long[] getNlpRequestIntervals() {
        // Read fresh on each call with no caching; returns null when the toggle is off, so callers
        // need their own fallback intervals.
        IToggle toggle = Apollo.getToggle("flpsdk_nlp_request_configure");
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            // Parameters are in seconds and are multiplied by 1000. With the defaults the array is
            // {20000, 60000, 10000, 30000}, in the order normal min, normal max, fusion min,
            // fusion max; the multiply happens after the cast to long.
            long normalMinInterval = (long) experiment.getParam("normal_min_interval", (long) 20) * 1000;
            long normalMaxInterval = (long)experiment.getParam("normal_max_interval", (long)60) *1000;
            long fusionMinInterval = (long)experiment.getParam("fusion_min_interval",(long)10) *1000;
            long fusionMaxInterval = (long)experiment.getParam("fusion_max_interval",(long)30) *1000;
            return new long[]{normalMinInterval, normalMaxInterval, fusionMinInterval,fusionMaxInterval};
        }
        return null;
    }

    public static LocEnhanceExperiment getLocEnhanceExperiment() {
        // Filled into a local object and only then stored in the static field, so later calls
        // return the cached values without reading the toggle again.
        if (locEnhanceExperiment == null) {
            LocEnhanceExperiment experiment = new LocEnhanceExperiment();
            IToggle locEnhanceToggle = Apollo.getToggle("map_loc_duid_locsdk_loc_enhance_experiment");
            if (locEnhanceToggle.allow()) {
                // group stays -1 when the toggle is off or the parameter is missing; isOpen
                // records only that the toggle allowed this device.
                experiment.group = locEnhanceToggle.getExperiment().getIntParam("group", -1);
                experiment.isOpen = true;
            }
            locEnhanceExperiment = experiment;
        }
        return locEnhanceExperiment;
    }

    public static boolean isLocEnhanceGroupEnabled() {
        LocEnhanceExperiment locEnhanceExperiment = getLocEnhanceExperiment();
        // Example: toggle on with group 3 gives true and group 2 gives false; toggle on without a
        // group parameter leaves -1 and gives false, as does a toggle that is off.
        return locEnhanceExperiment.isOpen && (locEnhanceExperiment.group == 1 || locEnhanceExperiment.group == 3);
    }

    /**
     * 设备信息映射
     * @param deviceModel 原始型号
     */
    public String mapDeviceModel(String deviceModel) {
        // A null model throws NullPointerException here. Matching is a case-insensitive substring
        // search through indexOf, checked in order, so the first brand string found wins; for
        // example "Xiaomi MI 6" becomes "XIAOMI MI 6" and maps to "MINOTE".
        deviceModel = deviceModel.toUpperCase();

        if (deviceModel.indexOf("NEXUS") >= 0) {
            return "NEXUS_6P";
        } else if (deviceModel.indexOf("HUAWEI") >= 0) {
            // 华为p9 EVA-AL00、华为V9 VTR-AL00 等均映射为P9
            return "P9";
        } else if (deviceModel.indexOf("XIAOMI") >= 0) {
            // 小米note、小米6 等均映射为MINOTE
            return "MINOTE";
        }else if (deviceModel.indexOf("OPPO") >= 0) {
            return "OPPO_R9M";
        }else if (deviceModel.indexOf("VIVO") >= 0) {
            // This branch returns the same "DEFAULT" as the fall-through, so a model containing
            // "VIVO" and one matching no brand get identical results.
            return "DEFAULT";
        }
        return "DEFAULT";
    }

    /**
     * 获取蓝牙位置相对时间，单位ms
     */
    public long getBtLocRelativeTime() {
        // 300 ms is the result both when the toggle is off and when it is on without a time_ms
        // parameter; the value is read as an int and widened to long.
        IToggle toggle = Apollo.getToggle("flpsdk_use_bt_loc_relative_time");
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            long timeMs = experiment.getParam("time_ms", 300).intValue();
            return timeMs;
        }
        return 300; // 默认300ms
    }

    public synchronized FindJammerLocationExperiment getFindJammerExperiment() {
        // Cached in a static field on first call, like the GNSS experiment, so toggle changes
        // after that are not picked up.
        if (findJammerExperiment == null) {
            findJammerExperiment = new FindJammerLocationExperiment();
            IToggle toggle = Apollo.getToggle("locsdk_find_jammer_location_v2");
            if (toggle.allow()) {
                IExperiment experiment = toggle.getExperiment();
                // Integer parameters default to 0 except push_omega_time_buffer, which defaults to
                // 20000 here and in the field initializer, so it reads 20000 whether or not the
                // toggle is on.
                findJammerExperiment.group = experiment.getIntParam("group", 0);
                findJammerExperiment.isInterceptValue = experiment.getIntParam("is_intercept", 0);
                findJammerExperiment.isNeedSensorTraceValue = experiment.getIntParam("is_need_sensor_trace", 0);
                findJammerExperiment.maxTraceTime = experiment.getIntParam("max_trace_time", 0);
                findJammerExperiment.pushOmegaTimeBuffer = experiment.getIntParam("push_omega_time_buffer", 20000);

                // 根据分组确定找干扰源位置方案
                switch (findJammerExperiment.group) {
                    case 1:
                        findJammerExperiment.jammerLocation = FindJammerLocationEunm.ONLY_STRATEGY;
                        break;
                    case 2:
                        findJammerExperiment.jammerLocation = FindJammerLocationEunm.ONLY_MODEL;
                        break;
                    case 3:
                        findJammerExperiment.jammerLocation = FindJammerLocationEunm.STRATEGY_MODEL;
                        break;
                    default:
                        findJammerExperiment.jammerLocation = FindJammerLocationEunm.CLOSE;
                        break;
                }
            }
            LogHelper.logger.log("requestFindJammerLocationApolloExperiment = " + findJammerExperiment);
        }
        return findJammerExperiment;
    }

    public Boolean isFindJammerStrategyEnabled() {
        // Goes through getInstance() rather than this, so the singleton and the shared cache are
        // created on demand. Strategy is on for STRATEGY_MODEL and ONLY_STRATEGY, that is groups 3
        // and 1.
        FindJammerLocationEunm findJammerLocationType =  getInstance().getFindJammerExperiment().jammerLocation;
        return (findJammerLocationType == ApolloProxy.FindJammerLocationEunm.STRATEGY_MODEL || findJammerLocationType ==
                ApolloProxy.FindJammerLocationEunm.ONLY_STRATEGY);
    }

    public Boolean isFindJammerModelEnabled() {
        // Model is on for STRATEGY_MODEL and ONLY_MODEL, that is groups 3 and 2; with group 3 both
        // this and isFindJammerStrategyEnabled return true.
        FindJammerLocationEunm findJammerLocationType =  getInstance().getFindJammerExperiment().jammerLocation;
        return (findJammerLocationType ==  ApolloProxy.FindJammerLocationEunm.STRATEGY_MODEL || findJammerLocationType ==
                ApolloProxy.FindJammerLocationEunm.ONLY_MODEL);
    }

    public Boolean isIntercept() {
        // is_intercept counts as on when it is > 0; the boxed Boolean result is never null here.
        int intercept = getInstance().getFindJammerExperiment().isInterceptValue;
        return (intercept > 0);
    }

    public Boolean isNeedSensorTrace() {
        // Same > 0 rule as isIntercept, applied to is_need_sensor_trace.
        int isNeedTrace = getInstance().getFindJammerExperiment().isNeedSensorTraceValue;
        return (isNeedTrace > 0);
    }

    public long getMaxTraceTime() {
        // Returns the raw max_trace_time parameter widened to long, 0 when the toggle is off or
        // the value is unset; no unit conversion is applied.
        return getInstance().getFindJammerExperiment().maxTraceTime;
    }


    public static synchronized ApolloProxy getInstance() {
        // Static synchronized, so concurrent first calls lock the class and only one object is
        // created.
        if(instance == null) {
            instance = new ApolloProxy();
        }
        return instance;
    }

    public boolean isFusionStrategyEnabled() {
        boolean applyFusion = false;
        // As with the other text-valued switches, the parameter must equal "true" exactly; "TRUE",
        // "1" or any other text yields false, and a missing parameter takes the "false" default.
        IToggle toggle = Apollo.getToggle("flpsdk_fusion_strategy");
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            applyFusion = ((String) experiment.getParam("apply_fusion", "false")).equals("true");
        }
        return applyFusion;
    }

    public boolean isWifiApEnabled() {
        // Delegates to the ApolloProxy singleton in the locsdk package, so this flag is decided
        // there and not by a toggle read here.
        return com.didichuxing.bigdata.dp.locsdk.ApolloProxy.getInstance().isWifiApTraceEnabled();
    }

    public boolean isWifiLocEnabled() {
        // Plain toggle check with no experiment parameters: allow() alone decides the result, read
        // on each call.
        IToggle toggle = Apollo.getToggle("locsdk_wifi_loc");
        return toggle.allow();
    }

    public boolean isSensorTraceForTest() {
        IToggle toggle = Apollo.getToggle("flpsdk_sensor_trace_for_test");
        return toggle.allow();
    }

    /**
     * 该接口用于获取是否上报蓝牙位置用于统计
     */
    public boolean isUploadBluetoothLocationEnabled() {
        IToggle toggle = Apollo.getToggle("flpsdk_upload_bluetooth_location_4_statistics");
        return toggle.allow();
    }

    /**
     * 该接口用于获取是否使用蓝牙绝对位置
     */
    public boolean isUseBluetoothAbsoluteLoc() {
        boolean applyLoc = false;
        IToggle toggle = Apollo.getToggle("flpsdk_use_bluetooth_absolute_loc");
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            applyLoc = ((String) experiment.getParam("apply_loc", "false")).equals("true");
        }
        return applyLoc;
    }

    public boolean isUseLocInTunnel() {
        // Defaults to true, unlike most switches here: with the toggle off, or on without
        // flp_use_loc_in_tunnel, the tunnel location stays in use; only an explicit value other
        // than "true" turns it off.
        boolean useLocInTunnel = true;
        IToggle toggle = Apollo.getToggle("locsdk_start_bluetooth_transfer");
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            String useLocInTunnelt = (String) experiment.getParam("flp_use_loc_in_tunnel", "true");
            useLocInTunnel = useLocInTunnelt.equals("true");
        }
        return useLocInTunnel;
    }

    public boolean isUseLocExitingTunnel() {
        boolean useLocExitingTunnel = true;
        // Reads the same locsdk_start_bluetooth_transfer toggle as isUseLocInTunnel but a
        // different parameter, so both flags share one rollout and differ only in their values;
        // the default is again true.
        IToggle toggle = Apollo.getToggle("locsdk_start_bluetooth_transfer");
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            String useLocExitingTunnelt = (String) experiment.getParam("flp_use_loc_exiting_tunnel",
                    "true");
            useLocExitingTunnel = useLocExitingTunnelt.equals("true");
        }
        return useLocExitingTunnel;
    }

    // -------------------------------------------------- Section: isGpsOutTunnelEnabled
    /**
     * 获取GPS出隧道配置开关
     */
    public boolean isGpsOutTunnelEnabled() {
        // Off unless the toggle is on and enable is exactly "true".
        boolean isGpsOutTunnel = false;
        IToggle toggle = Apollo.getToggle("flp_sdk_gps_out_tunnel");
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            String enableStr = (String) experiment.getParam("enable", "false");
            isGpsOutTunnel = enableStr.equals("true");
        }
        return isGpsOutTunnel;
    }
    // -------------------------------------------------- Section End: isGpsOutTunnelEnabled

    // -------------------------------------------------- Section: isNewBadGpsEnabled
    /**
     * 获取新的去除坏GPS开关
     */
    public boolean isNewBadGpsEnabled() {
        // Off when the toggle is off, but on by default once the toggle allows it, because the
        // enable parameter defaults to "true".
        boolean isNewBadGps = false;
        IToggle toggle = Apollo.getToggle("flp_sdk_new_bad_gps");
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            String enableStr = (String) experiment.getParam("enable", "true");
            isNewBadGps = enableStr.equals("true");
        }
        return isNewBadGps;
    }
    // -------------------------------------------------- Section End: isNewBadGpsEnabled

    // -------------------------------------------------- Section: isStrategyDriverV3Enabled
    /**
     * 获取新的策略开关
     */
    public boolean isStrategyDriverV3Enabled() {
        // On in every case except when the toggle is on and enable is set to something other than
        // "true".
        boolean isStrategyDriverV3Enabled = true;
        IToggle toggle = Apollo.getToggle("flp_sdk_v3_strategy_driver");
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            String enableStr = (String) experiment.getParam("enable", "true");
            isStrategyDriverV3Enabled = enableStr.equals("true");
        }
        return isStrategyDriverV3Enabled;
    }
    // -------------------------------------------------- Section End: isStrategyDriverV3Enabled

    // -------------------------- START: NetWorkStatus配置参数获取 -----------------------
    /**
     * 存储解析后的配置
     */
    public NetWorkStatusConfig netWorkStatusConfig = null;

    public NetWorkStatusConfig getNetWorkStatusConfig() {
        // Cached per object, not in a static field; since the field is public, setting it back to
        // null makes the next call read the toggle again.
        if (netWorkStatusConfig == null) {
            NetWorkStatusConfig config = new NetWorkStatusConfig();
            IToggle toggle = Apollo.getToggle("flp_sdk_net_work_status_config");
            if (toggle.allow()) {
                IExperiment experiment = toggle.getExperiment();
                String enableStr = (String) experiment.getParam("enable", "false");
                // enable must be exactly "true"; with the toggle off, isEnabled stays false and
                // minInterval keeps 10000 from the class initializer.
                config.isEnabled = enableStr.equals("true");

                // 最小间隔时间默认10 * 1000ms
                config.minInterval =
                        experiment.getParam("min_interval", 10 * 1000).intValue();
            }
            // Stored only after both fields are filled, so a cached config is never half set.
            netWorkStatusConfig = config;
        }
        return netWorkStatusConfig;
    }

    public static class NetWorkStatusConfig {
        public boolean isEnabled = false;
        /**
         * Same 10 * 1000 = 10000 as the parameter default, so the value matches whether the toggle
         * is off or the parameter is missing.
         */
        public int minInterval = 10 * 1000;
    }
    // -------------------------- END: NetWorkStatus配置参数获取 -----------------------

    // 隧道中无可用卫星时的GPS过滤参数
    // 返回结果enable nSatNum Snr continuous_tunnel_nSatNum
    // -1表示不使用
    public static long[] getTunnelGpsSatelliteFilterParams() {
        // With the toggle off the result is {0, -1, -1, 0}; with it on, missing parameters give
        // {0, 3, 20, 2}. enable defaults to 0 in both cases, so turning on the toggle alone does
        // not enable filtering.
        long[] filterParams = new long[4];
        filterParams[0] = 0;
        filterParams[1] = -1;
        filterParams[2] = -1;
        filterParams[3] = 0;

        IToggle toggle = Apollo.getToggle("flpsdk_filter_tunnel_gps_without_satellites");
        if (toggle.allow()) {
            // The Integer results are cast to int and widened into the long slots; the experiment
            // is fetched again for each of the four reads.
            filterParams[0] = (int)toggle.getExperiment().getParam("enable",0);
            filterParams[1] = (int)toggle.getExperiment().getParam("nSatNum",3);
            filterParams[2] = (int)toggle.getExperiment().getParam("Snr",20);
            filterParams[3] = (int)toggle.getExperiment().getParam("continuous_tunnel_nSatNum",2);
        }
        return filterParams;
    }

    // 利用bt_loc过滤GPS
    // 返回结果FILTER_COUNT_MAX FILTER_SPEED_MAX FILTER_HDOP_MAX LOC_LINE_ANGLE_CHANGED_MAX LOC_LINE_COUNT FILTER_ANGLE_MAX
    // FILTER_HDOP_MAX 允许的最大HDOP
    // LOC_LINE_COUNT 拟合直线的点个数
    public int[] getBtLocFilterParams() {
        // Returns null when the toggle is off, so callers must check for null; otherwise it is a
        // six-element array in the order listed above, each entry 0 when its parameter is absent.
        int[] filterParams = null;
        IToggle toggle = Apollo.getToggle("flpsdk_filter_gps_using_bt_loc");
        if (toggle.allow()) {
            filterParams = new int[6];

            filterParams[0] = (int) toggle.getExperiment().getParam("FILTER_COUNT_MAX", 0);
            filterParams[1] = (int) toggle.getExperiment().getParam("FILTER_SPEED_MAX", 0);
            filterParams[2] = (int) toggle.getExperiment().getParam("FILTER_HDOP_MAX", 0);
            filterParams[3] = (int) toggle.getExperiment().getParam("LOC_LINE_ANGLE_CHANGED_MAX", 0);
            filterParams[4] = (int) toggle.getExperiment().getParam("LOC_LINE_COUNT", 0);
            filterParams[5] = (int) toggle.getExperiment().getParam("FILTER_ANGLE_MAX", 0);
        }

        return filterParams;
    }

    // -------------------------------------------------- Section Begin: flpsdk_update_tunnel
    public boolean isUpdateTunnelEnabled() {
        // Off when the toggle is off; on only if enable is exactly "true".
        IToggle toggle = Apollo.getToggle("flpsdk_update_tunnel");
        if (toggle.allow()) {
            return ((String) toggle.getExperiment().getParam("enable", "false")).equals("true");
        } else {
            return false;
        }
    }
    // -------------------------------------------------- Section End: flpsdk_update_tunnel

    // 坏GPS过滤参数
    // enable acc_limit mm_dist_limit
    public static long[] getBadGpsFilterParams() {
        // Same three defaults whether the toggle is off or its parameters are missing: enable 0,
        // acc_limit 75, mm_dist_limit 100.
        long[] filterParams = {0, 75, 100};
        IToggle toggle = Apollo.getToggle("didi_vdr_filter_bad_gps");
        if (toggle.allow()) {
            filterParams[0] = (int) toggle.getExperiment().getParam("enable", 0);
            filterParams[1] = (int) toggle.getExperiment().getParam("acc_limit", 75);
            filterParams[2] = (int) toggle.getExperiment().getParam("mm_dist_limit", 100);
        }
        return filterParams;
    }

    // --------------- Section: isElevatedRoadDetectionEnabled
    public boolean isElevatedRoadDetectionEnabled() {
        // Switch with no parameters, read on each call.
        IToggle toggle = Apollo.getToggle("vdrsdk_elevated_road_detaction");
        return toggle.allow();
    }

    // GNSS遮挡识别参数
    // enable identify_time gnss_info_valid_time gnss_absolute_threshold_value
    // gnss_relative_threshold_value gnss_relative_line_angle gnss_relative_change_interval
    public int[] getGnssShadeIdentifyParams() {
        // Null when the toggle is off; otherwise seven entries in the order of the comment above,
        // with defaults 0, 30, 2, 5, 4, 10 and 1, so enable is 0 unless it is set.
        IToggle toggle = Apollo.getToggle("flpsdk_gnss_shade_identify");
        if (!toggle.allow()) {
            return null;
        }
        int[] filterParams = new int[7];
        IExperiment experiment = toggle.getExperiment();
        filterParams[0] = (int) experiment.getParam("enable", 0);
        filterParams[1] = (int) experiment.getParam("identify_time", 30);
        filterParams[2] = (int) experiment.getParam("gnss_info_valid_time", 2);
        filterParams[3] = (int) experiment.getParam("gnss_absolute_threshold_value", 5);
        filterParams[4] = (int) experiment.getParam("gnss_relative_threshold_value", 4);
        filterParams[5] = (int) experiment.getParam("gnss_relative_line_angle", 10);
        filterParams[6] = (int) experiment.getParam("gnss_relative_change_interval", 1);

        return filterParams;
    }


    /**
     * One instance is built by getGnssExperiment and read by flpConfig and getVdrConfig; the field
     * defaults are what callers see when the toggle is off.
     */
    public static class GnssCalculationExperiment {
        //是否命中APOLLO实验
        public boolean isOpen = false;

        //是否使用gnss
        public boolean isUseGnss = false;

        //GNSS Sdk控制，只用于GNSS Sdk下载相关控制
        public boolean isOpenGnss = false;

        //融合计算开关，取isOpenGnss的值
        public boolean isGnssEnabled = false;

        //下载成功后的下载间隔
        public long successTimeInterval = 0;

        //下载失败后的重试间隔
        public long failTimeInterval = 0;


        //融合策略版本
        public int fusionVersion = 0;

        @Override
        public String toString() {
            // Used for the one-time log line; the labels differ from the field names and
            // isGnssEnabled is left out.
            return "GNSSCalculationApolloExperiment{" +
                    "isOpen=" + isOpen +
                    ", isUseGnss=" + isUseGnss +
                    ", is_open_gnss=" + isOpenGnss +
                    ", downLoadSuccessTimeInterval=" + successTimeInterval +
                    ", downLoadFailTimeInterval=" + failTimeInterval +
                    ", fusionVersion=" + fusionVersion +
                    '}';
        }
    }

    /**
     * Non-static inner class, so each object is bound to an ApolloProxy; it is created inside the
     * instance method getFindJammerExperiment.
     */
    public class FindJammerLocationExperiment {
        public boolean isOpen = false;
        public int group = 0;
        public int isInterceptValue = 0; //是否拦截
        //是否需要传感器轨迹
        public int isNeedSensorTraceValue = 0;

        //轨迹的最大时间
        public int maxTraceTime = 0;
        //如果apollo没有这方面参数，则默认是20s
        public int pushOmegaTimeBuffer = 20000;

        //找干扰源位置方案
        public FindJammerLocationEunm jammerLocation = FindJammerLocationEunm.CLOSE;

        @Override
        public String toString() {
            return "FindJammerLocationApolloExperiment{" +
                    "isOpen=" + isOpen +
                    ", group=" + group +
                    ", fjle=" + jammerLocation +
                    ", is_intercept=" + isInterceptValue +
                    ", is_need_sensor_trace=" + isNeedSensorTraceValue +
                    ", max_trace_time=" + maxTraceTime +
                    ", push_omega_time_buffer=" + pushOmegaTimeBuffer +
                    "}";
        }
    }

    /**
     * Constants are chosen by the group switch, not by ordinal; the declaration order
     * ONLY_STRATEGY, ONLY_MODEL, CLOSE, STRATEGY_MODEL does not line up with groups 1, 2, 3, so
     * ordinals cannot stand in for group numbers.
     */
    public enum FindJammerLocationEunm {
        ONLY_STRATEGY, //只有策略
        ONLY_MODEL, //只有模型
        CLOSE, //关闭
        STRATEGY_MODEL, //策略+模型
    }

    /**
     * The defaults describe the toggle-off state: not open, group -1.
     */
    public static class LocEnhanceExperiment {
        public boolean isOpen = false;
        public int group = -1;
    }


    /**
     * FLP switches. isGnssEnabled follows the GNSS experiment; no toggle carries
     * isCoordinateConverted, so fixes are converted to GCJ-02 by default.
     */
    public static FlpConfig flpConfig() {
        // A new FlpConfig on each call; only isGnssEnabled is filled from the cached GNSS
        // experiment, and isCoordinateConverted keeps its false initializer because nothing here
        // sets it.
        FlpConfig config = new FlpConfig();
        config.switches.isGnssEnabled = getInstance().getGnssExperiment().isGnssEnabled;
        return config;
    }

    /**
     * Start parameters of the native VDR engine, taken from the GNSS experiment. The engine gets
     * GCJ-02 fixes (LocationDataCenter converts them), so is84 stays false.
     */
    public VdrConfig getVdrConfig() {
        // A new VdrConfig on each call, copying is_use_gnss and fusion_version from the cached
        // GNSS experiment; is84 is never assigned, so it keeps false.
        VdrConfig config = new VdrConfig();
        GnssCalculationExperiment experiment = getGnssExperiment();
        config.useGnss = experiment.isUseGnss;
        config.fusionVersion = experiment.fusionVersion;
        return config;
    }

    public static class FlpConfig {
        /**
         * Final and created with the config, so switches() returns the same mutable object each
         * time; flpConfig writes to it through the field directly.
         */
        private final Switches switches = new Switches();

        public Switches switches() {
            return switches;
        }
    }

    public static class Switches {
        /**
         * Both default to false; flpConfig overwrites only isGnssEnabled.
         */
        public boolean isCoordinateConverted = false;
        public boolean isGnssEnabled = false;
    }

    public static class VdrConfig {
        public boolean useGnss = false;
        public int fusionVersion = 0;
        public boolean is84 = false;
    }

}
