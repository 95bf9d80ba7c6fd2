/*
 * Holds the string keys, names and paths of the tracker, and groups integer codes into nested
 * interfaces by topic. In the shown code, DriverInfoCache joins the driver country and coordinate
 * keys to a driver id before hashing them. It also compares a business type against
 * BizTypes.BIZ_TYPE_HITCHHIKING.
 */
package com.didichuxing.tracklib.cache;

public class TrackerConstants {
    public static final String SDK_VERSION = "CJ-1.0.0";
    public static final String CHARSET_UTF8 = "UTF-8";
    public static final String DEVICE_ID_PROVIDER_PATH = ".provider.securitytracker.deviceid";
    public static final String DEVICE_ID_KEY = "device_id";
    public static final String DEVICE_ID_FILE = "device_id.txt";
    public static final String DEVICE_ID_COLUMN = "COLUMN_DEVICE_ID";
    /**
     * Starts and ends with a slash, so joining a file name needs no separator; for example,
     * BASE_PATH + DEVICE_ID_FILE gives "/security_tracker/device_id.txt".
     */
    public static final String BASE_PATH = "/security_tracker/";
    /**
     * This is a string, not a number, so comparisons against it need equals rather than ==.
     */
    public static final String INVALID_ID = "-1";
    public static final String WARN_DATA_VERSION_KEY = "SP_KEY_WARN_DATA_VERSION";
    public static final String WARN_DATA_KEY = "SP_KEY_WARN_DATA";
    public static final String LAST_WARN_CITY_KEY = "SP_KEY_LAST_WARN_WARNING_CITY";

    //Sharedpreferences  start
    public static final String DRIVER_INFO_KEY = "SP_DRIVER_INFO";
    public static final String DRIVER_NAME_KEY = "SP_DRIVER_NAME";
    /**
     * Not stored as written: DriverInfoCache prepends the driver id, hashes the result with
     * KeyHasher, and stores the value encoded by StringCodec.
     */
    public static final String DRIVER_COUNTRY_KEY = "SP_KEY_DRIVER_COUNTRY";
    /**
     * Built the same way as the country key, giving each driver a separate stored coordinate.
     */
    public static final String DRIVER_COORDINATE_KEY = "SP_KEY_DRIVER_COORDINATE";
    public static final String EVENT_PHONE_KEY = "SP_EVENT_PHONE";
    public static final String EVENT_BACKGROUND_KEY = "SP_EVENT_BACKGROUND";
    public static final String CALL_RECORD_KEY = "SP_CALL_RECORD";

    /**
     * Fields in these nested interfaces are implicitly public, static and final, so the written
     * modifiers change nothing.
     */
    public interface MmkvStore {
        public static final String MMKV_NAME = "security_tracker_mmkv";
    }

    public interface DbNames {
        public static final String DATABASE_NAME = "security_tracker_database";
        public static final String REQUESTS_NAME = "security_tracker_requests";
    }

    public interface Config {
        public static final String BIZ_CONFIG_ANDROID = "tracks_biz_config_android";
        public static final String CONFIG_LIMIT_MAP = "tracks_config_limit_map";
        public static final String OPEN_CONFIG_GULF_ANDROID = "tracks_open_config_gulf_android";
        public static final String OPEN_CONFIG_MAP_ANDROID = "tracks_open_config_map_android";
        public static final String OPEN_EXEMPT_DISTRACTION = "tracks_open_exempt_distraction";
        public static final String OMEGA_LIMIT_COMMON = "omega_limit_common";
        public static final String OMEGA_LIMIT_HEART_BEAT = "omega_limit_heart_beat";
        public static final String SENSOR_MODEL_CONFIG = "tracks_sensor_model_config"; //传感器模型配置

        public static final String ENABLE_LOG = "enable_log";
        public static final String ENABLE_NETWORK_CACHE = "enable_network_cache";
        /**
         * FLAG_1 through FLAG_1024 are distinct powers of two, one bit each, so they can be
         * combined with | and tested with & without overlap. For example, FLAG_4 | FLAG_16 is 20,
         * and 20 & FLAG_16 is nonzero.
         */
        public static final int FLAG_1 = 1;
        public static final int FLAG_4 = 4;
        public static final int FLAG_2 = 2;
        public static final int FLAG_8 = 8;
        public static final int FLAG_16 = 16;
        public static final int FLAG_32 = 32;
        public static final int FLAG_64 = 64;
        public static final int FLAG_128 = 128;
        public static final int FLAG_256 = 256;
        public static final int FLAG_512 = 512;
        public static final int FLAG_1024 = 1024;
        /**
         * These three equal FLAG_1, and FLAG_32_ALT equals FLAG_32, so a combined mask cannot tell
         * them apart from the flags they share a value with.
         */
        public static final int FLAG_1_ALT = 1;
        public static final int FLAG_1_ALT2 = 1;
        public static final int FLAG_1_ALT3 = 1;
        public static final int FLAG_32_ALT = 32;
    }

    public interface BizTypes {
        /**
         * 0x103 is 259. DriverInfoCache only adds the "C" driver key prefix when this type and the
         * hitchhiking app source both match.
         */
        public static final int BIZ_TYPE_HITCHHIKING = 0x103;
    }

    public interface NumericValues {
        public static final int VALUE_0 = 0;
        public static final int VALUE_100 = 100;
        public static final int VALUE_200 = 200;
        public static final int VALUE_NEG200 = -200;
        public static final int VALUE_NEG100 = -100;
    }

    /**
     * Several interfaces here declare the same names VALUE_0 to VALUE_4, so a reference needs its
     * interface name. Statically importing two of these interfaces would leave those names
     * ambiguous.
     */
    public interface CallStateCodes {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
        public static final int VALUE_5 = 5;
    }

    public interface SignalCodes {
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
        public static final int VALUE_NEG1 = -1;
    }

    public interface VersionCodes {
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
    }

    public interface PriorityValuesAlt {
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
    }

    public interface StatusValues {
        /**
         * Covers every integer from -2 to 4.
         */
        public static final int VALUE_NEG2 = -2;
        public static final int VALUE_NEG1 = -1;
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
    }

    public interface Modes {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
        public static final int VALUE_9 = 9;
    }

    public interface Flags {
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
    }

    /**
     * These are plain ints with no check tying them to any queue, retry loop or timer shown here.
     */
    public interface Limits {
        public static final int MAX_QUEUE_SIZE = 10;
        public static final int RETRY_COUNT = 3;
        public static final int TIMEOUT_MS = 5000;
    }

}
