/*
 * Builds tracking objects from the crossplatform track types. getTrackConfig fills a TrackModel
 * with fixed DRN identifiers plus the caller's page and module details, then wraps it in a
 * PTracker. changeEngineModel copies its five arguments into a new EngineItem. Every call returns
 * fresh instances, so callers share no state.
 */
package com.didi.drn.download.pkg.utils

import com.didi.crossplatform.track.PTracker
import com.didi.crossplatform.track.model.EngineItem
import com.didi.crossplatform.track.model.TrackModel

object BundleTrackProvider {

    /**
     * @param pageUrl 当前页面url
     * @param moduleName 当前模块名称
     * @param moduleVersion 当前模块版本
     * 模块和页面赋值给tracker
     *
     * 注意:使用的时候调用getTrackConfig(pageUrl, bundleName, bundleVersion)
     */
    fun getTrackConfig(pageUrl: String = "undefined",
                       moduleName: String = "undefined",
                       moduleVersion: String = "undefined"): PTracker {
        // Any argument left out reaches the model as the literal text "undefined".
        val trackModel = TrackModel()
        trackModel.apply {
            key = "DRN-day-day-up"        // 定义一份当前的key
            type = "DRN"
            extra = ""
            platform = "RN"
            source = ""
            // Inside apply, the bare name resolves to the function parameter, which shadows the
            // property. Writing this. is what assigns the TrackModel field.
            this.pageUrl = pageUrl              // 当前渲染的页面
            this.moduleName = moduleName        // 当前所属的模块名称
            this.moduleVersion = moduleVersion  // 当前所属的模块版本
        }
        return PTracker(trackModel)
    }

    /**
     * Callers choose the category, status and duration units; no checking or defaults are applied
     * to them.
     */
    fun changeEngineModel(category: String, name: String, success: Boolean, status: String, duration:Long): EngineItem {
        val engineItem = EngineItem()
        engineItem.apply {
            this.category = category
            this.name = name
            this.success = success
            this.status = status
            this.duration = duration
        }
        return engineItem
    }

}
