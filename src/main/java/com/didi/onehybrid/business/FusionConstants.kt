/*
 * Holds top-level constants for the business layer: log and data versions, HTTP header keys and
 * source labels, error code strings, monitoring event names, retry and thread limits, a cache
 * directory name with its size cap, and a JavaScript URL template.
 */
package com.didi.onehybrid.business

const val LOG_LEVEL: Int = 1

const val DATA_VERSION: Int = 2

const val VERSION: Int = 202206

const val FUSION_HEADER_ACCESS_ORIGIN: String = "Access-Control-Allow-Origin"

const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM: String = "from"

const val DEFAULT_PRIORITY: Int = 1

const val ZERO_FLOAT: Float = 0f

const val ELEVEN: Int = 11

const val ATTRS_SENSITIVE_PARAM_MONITOR_PARAM: String = "param"

const val FUSION_HEADER_SOURCE_OFFLINE: String = "offline"

const val WEB_DELEGATE: String = "webDelegate"

/**
 * 错误码400
 */
const val CODE_400: String = "400"

/**
 * 错误码401
 */
const val CODE_401: String = "401"

/**
 * 错误码403
 */
const val CODE_403: String = "403"

const val ENABLED_FLAG: Int = 1

const val FUSION_HEADER_SOURCE_CACHE: String = "cache"

const val FUSION_URL_SENSITIVE_KRY: String = "param_key"

const val CODE_402: String = "402"

const val RETRY_LIMIT_TWO: Int = 2

const val NO_ERROR_CODE: Int = 0

const val WEB_ASSEMBLER: String = "webAssembler"

const val PARAM_COUNT_ERROR: Int = 10023

const val FUSION_HEADER_KEY: String = "fusion_source"

const val OFFLINE_EVENT_NAME: String = "fusion_offline_event"

/**
 * Evaluates to 157,286,400 bytes, which is 150 MiB; the product is computed as Int before widening
 * to Long, which is fine because it stays below Int.MAX_VALUE.
 */
const val MAX_DIR_LEN: Long = 150 * 1024 * 1024

const val WHITE_CHECKER: String = "whiteChecker"

const val FUSION_OFFLINE_EVENT_TYPE: String = "fusion_offline_event_type"

const val ATTRS_SENSITIVE_PARAM_MONITOR_PATH: String = "path"

const val FUSION_URL_SENSITIVE_PARAM: String = "fusion_url_sensitive_param"

const val DISABLED_VALUE: String = "0"

const val RETRY_DELAY_SECONDS: Int = 3

const val SAMPLE_RATE: Float = 0.1f

/**
 * 脱敏参数监控名称
 */
const val OMEGA_EVENT_SENSITIVE_PARAM_MONITOR: String = "tech_sensitive_param_monitor"

const val HYBRID_DIR: String = "fusioncache"

/**
 * This is the String counterpart of the Int ENABLED_FLAG, and DISABLED_VALUE is its String
 * opposite; in Kotlin the Int 1 never equals the String "1", so pick the constant matching the
 * compared value's type.
 */
const val ENABLED_VALUE: String = "1"

const val FUSION_HEADER_SOURCE_NET: String = "net"

const val FUSION_URL_SENSITIVE_VALUE: String = "param_value"

/**
 * debug monitor开关key
 */
const val DEBUG_MONITOR_ENABLE: String = "webview_debug_monitor_enable"

const val MAX_RETRY_TIMES: Int = 5

/**
 * web容器性能监控
 */
const val FUSION_WEB_PERFORMANCE_EVENT: String = "tech_fusion_web_performace"

const val MAX_THREADS: Int = 4

const val FUSION_UA: String = "FusionKit/2.0.0"

/**
 * A javascript: URL format template with eight %s slots, filled in order by String.format; the
 * first is inserted unquoted, so it must be a raw JavaScript expression such as a number, while
 * the other seven land inside single quotes as strings.
 */
const val UPLOAD_JS: String = "javascript:(function () { \n" +
        "                             window.FKMetrics={}; \n" +
        "                              window.FKMetrics.webviewLoadTime = %s;\n" +
        "                               window.FKMetrics.behavior_id='%s'; \n" +
        "                               window.FKMetrics.launch_state='%s'; \n" +
        "                               window.FKMetrics.net_state='%s'; \n" +
        "                               window.FKMetrics.brand='%s'; \n" +
        "                               window.FKMetrics.async_load='%s'; \n" +
        "                               window.FKMetrics.login_state='%s'; \n" +
        "                               window.FKMetrics.prior_start_web='%s'; \n" +
        "                              })();"
