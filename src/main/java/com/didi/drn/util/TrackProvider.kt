/*
 * Builds tracking configs and items for performance, engine and error events and reports them
 * through OmegaSDK. Each config gets the same fixed tag, bizType, platform and version values plus
 * the caller's page URL, module name and module version. Performance reporting wraps one item in a
 * list, merges config, list and extra into one map and sends it as a named event. Error reporting
 * merges the config with source, extra and filters, and passes the error fields separately.
 */
package com.didi.drn.util

import com.didi.crossplatform.track.PTracker
import com.didi.crossplatform.track.model.EngineItem
import com.didi.crossplatform.track.model.PerformanceItem
import com.didi.crossplatform.track.model.PerformanceList
import com.didi.crossplatform.track.model.TrackConfig
import com.didichuxing.omega.sdk.init.OmegaSDK

/**
 * 性能监控数据，埋点相关方法
 */
object TrackProvider {

    /**
     * 构建性能埋点配置
     */
    fun getTrackConfig(
            pageUrl: String = "undefined",
            moduleName: String = "undefined",
            moduleVersion: String = "undefined"): PTracker {
        // These fixed values are repeated in trackPerformance and trackCustomError, so a change
        // here should be made in all three places.
        val trackConfig = TrackConfig().apply {
            tag = "DRN-day-day-up"
            bizType = "DRN"
            sdkVersion = "0.7403.303"
            platform = "RN"
            version = "0.7403.303"
            this.pageUrl = pageUrl
            this.moduleName = moduleName
            this.moduleVersion = moduleVersion
        }

        return PTracker(trackConfig)
    }

    /**
     * 构建性能埋点数据项，单位 ms
     */
    fun changePerfModel(category: String, name: String, value: Long): PerformanceItem {
        return PerformanceItem().apply {
            this.category = category
            this.name = name
            this.duration = value
            // The unit is always ms, so callers must pass value already in milliseconds.
            this.unit = "ms"
        }
    }


    /**
     * 构建引擎埋点数据项
     */
    fun changeEngineModel(category: String, name: String, success: Boolean, status: String, duration: Long): EngineItem {
        return EngineItem().apply {
            this.category = category
            this.name = name
            this.success = success
            this.status = status
            this.duration = duration
        }
    }


    /**
     * 上报性能埋点
     */
    fun trackPerformance(
            item: PerformanceItem,
            pageUrl: String = "undefined",
            moduleName: String = "undefined",
            moduleVersion: String = "undefined",
            extra: MutableMap<String, String>) {
        val list = PerformanceList()
        // Each call reports exactly one item.
        list.add(item)
        val trackConfig = TrackConfig().apply {
            tag = "DRN-day-day-up"
            bizType = "DRN"
            sdkVersion = "0.7403.303"
            platform = "RN"
            version = "0.7403.303"
            this.pageUrl = pageUrl
            this.moduleName = moduleName
            this.moduleVersion = moduleVersion
        }
        trackPerformance(list, trackConfig, extra)
    }

    private fun trackPerformance(list: PerformanceList, trackConfig: TrackConfig, extra: MutableMap<String, String>) {
        // Merge order matters: list entries overwrite config entries that share a key, and extra
        // overwrites both, so caller extras win on any clash.
        val commonMap = trackConfig.parseMap()
        commonMap.putAll(list.parseMap())
        commonMap.putAll(extra)
        OmegaSDK.trackEvent("tech_performance_th", "性能埋点", commonMap)
    }

    /**
     * 异常错误事件埋点
     * @param pageUrl       页面url
     * @param moduleName    模块名称
     * @param moduleVersion 模块版本号
     * @param errorName     错误名称
     * @param errorCode     错误码
     * @param errorMessage  错误描述
     * @param source        错误来源
     * @param filters       过滤字段
     * @param extra         额外信息
     */
    fun trackCustomError(
            pageUrl: String,
            moduleName: String,
            moduleVersion: String,
            errorName: String?,
            errorCode: String?,
            errorMessage: String?,
            source: String,
            filters: String,
            extra: String) {
        val trackConfig = TrackConfig().apply {
            tag = "DRN-day-day-up"
            bizType = "DRN"
            sdkVersion = "0.7403.303"
            platform = "RN"
            version = "0.7403.303"
            this.pageUrl = pageUrl
            this.moduleName = moduleName
            this.moduleVersion = moduleVersion
        }
        val map = trackConfig.parseMap()
        // These keys are set after parseMap, so they replace any config entries with the same
        // names.
        map["o_source"] = source
        map["o_extra"] = extra
        map["filters"] = filters
        // errorName, errorCode and errorMessage may be null and are passed through unchanged.
        OmegaSDK.trackError(errorName, errorCode, errorMessage, map)
    }
}
