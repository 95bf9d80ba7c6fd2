package com.didi.sdk.foundation.net.core.config

/**
 * 提供给 Net 使用的 IDC 配置
 */
interface NetIdcConfig {
    /**
     * When false, the city id and trace id are presumably not needed by callers.
     */
    fun enableIDC(): Boolean

    fun getLocCityId(): String?

    fun getOmegaTraceId(): String?
}
