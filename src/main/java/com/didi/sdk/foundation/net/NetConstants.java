/*
 * Holds the string keys and fixed values used by the networking code: HTTP header names, common
 * request parameter keys, a success error number and two coordinate system names. Every field sits
 * in an interface, so each is implicitly public static final and is read as a constant, never set.
 * The nested interfaces only group the names; nothing here is computed, and no value depends on
 * another.
 */
package com.didi.sdk.foundation.net;

/**
 * 存放静态常量
 *
 */
public interface NetConstants {

    /**
     * These header names go on the wire exactly as written, with mixed casing and no shared
     * prefix; HTTP treats header names case-insensitively, so the casing does not matter when they
     * are matched.
     */
    interface HeaderParams {

        // 请求的城市ID
        String CITY_ID_HEADER = "Cityid";

        // minsys
        String MINSYS_HEADER = "Minsys";

        /**
         * This name and the one below share a common prefix; only the names are defined here, and
         * the header values are supplied elsewhere.
         */
        String RID_HEADER = "didi-header-rid";

        String OMGID_HEADER = "didi-header-omgid";
    }

    /**
     * Several pairs name the same idea under different wire keys, for example APPID "appid" and
     * APP_ID_ALT "app_id", APP_VERSION "appversion" and APP_VERSION_NAME "app_version", MAPTYPE
     * "maptype" and MAP_TYPE "map_type", and APP_VERSION_CODE_RAW and APP_VERSION_CODE. Because
     * the keys differ, one parameter map can hold both members of a pair without one overwriting
     * the other.
     */
    interface CommonParams {

        /**
         * case_id
         */
        String CASE_ID = "case_id";

        /**
         * 纬度
         */
        String LAT = "lat";

        /**
         * 经度
         */
        String LNG = "lng";

        /**
         * 地图类型
         */
        String MAPTYPE = "maptype";

        /**
         * 城市ID
         */
        String CITY_ID = "city_id";

        /**
         * appid
         */
        String APPID = "appid";

        /**
         * access_key_id
         */
        String ACCESS_KEY_ID = "access_key_id";

        /**
         * 版本号
         */
        String APP_VERSION = "appversion";

        /**
         * ticket
         */
        String TICKET = "ticket";

        /**
         * token
         */
        String TOKEN = "token";

        /**
         * appid
         */
        String APP_ID_ALT = "app_id";

        /**
         * location_country
         */
        String LOCATION_COUNTRY = "location_country";

        /**
         * datatype
         */
        String DATATYPE = "datatype";

        /**
         * 系统类型
         */
        String OS_TYPE = "os_type";

        /**
         * 时区
         */
        String UTC_OFFSET = "utc_offset";

        /**
         * 平台类型
         */
        String PLATFORM_TYPE = "platform_type";

        /**
         * 客户端类型
         */
        String ROLE = "role";

        /**
         * 来源ID
         */
        String ORIGIN_ID = "origin_id";

        /**
         * 手机IMEI码
         */
        String IMEI = "imei";

        /**
         * company_id
         */
        String COMPANY_ID = "company_id";

        /**
         * 版本号 APP_VERSION
         */
        String APP_VERSION_NAME = "app_version";

        /**
         * 语言
         */
        String LANG = "lang";

        /**
         * county_id
         */
        String COUNTY_ID = "county_id";

        /**
         * app name
         */
        String APP_NAME = "app_name";

        /**
         * channel number
         */
        String CHANNEL = "channel";

        /**
         * map_type
         */
        String MAP_TYPE = "map_type";

        /**
         * 操作系统
         */
        String OS = "os";

        /**
         * DDFP
         */
        String DDFP = "ddfp";

        /**
         * product_id
         */
        String PRODUCT_ID = "product_id";

        /**
         * 版本号 APP_VERSION
         * 数字形式
         */
        String APP_VERSION_CODE_RAW = "appversioncode";

        /**
         * biz_type
         */
        String BIZ_TYPE = "biz_type";

        /**
         * 手机类型
         */
        String MOBILE_TYPE = "mobile_type";

        /**
         * terminal_id
         */
        String TERMINAL_ID = "terminal_id";

        /**
         * 手机ID
         */
        String DEVICE_ID = "deviceid";

        /**
         * 手机型号
         */
        String MODEL = "model";

        /**
         * 手机操作系统版本
         */
        String OS_VERSION = "os_version";

        /**
         * 网络类型
         */
        String NETWORK_TYPE = "network_type";

        /**
         * 版本号 APP_VERSION
         * 数字形式
         */
        String APP_VERSION_CODE = "app_version_code";

        /**
         * 主Appid
         */
        String MAIN_APP_ID = "main_app_id";

    }

    /**
     * Only the success value is defined here, so a caller can test for equality with SUCCESS; no
     * other error number has a name.
     */
    interface ErrorNo {

        int SUCCESS = 0;
    }

    /**
     * WGS84 坐标系
     */
    String COORD_WGS84 = "wgs84";

    /**
     * 腾讯地图
     */
    String COORD_SOSO = "soso";

}
