/*
 * Holds the shared keys, request numbers and default limits for location reporting in a companion
 * object, so callers read them as compile-time constants without creating an instance.
 */
package com.didi.sdk.business.core.locationreport

/**
 * 定位上报常量
 */
class LocationReportConstants {

    companion object {

        const val PARAMS_OID = "params_oid"

        const val PARAM_COLLECT_INFO = "param_collect_info"

        /**
         * 接口号
         */
        const val REQ_UP_BASIC_INFO = 12
        const val REQ_UP_ORDR_TRACK = 500

        /**
         * 默认最大上传
         */
        const val DEFAULT_UPLOAD_LOCATION_MAX_NUMBER = 10

        /**
         * 默认最大缓存时间
         */
        const val DEFAULT_MAX_LOC_AGE = Int.MAX_VALUE
    }
}
