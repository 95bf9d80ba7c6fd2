/*
 * Builds tracking objects and extra-parameter maps for offline package engine events, and tags
 * each event with the download manager's current xenv. track creates a PTracker whose model has a
 * fixed engine name and version plus any non-empty module fields. The start and end helpers send
 * common-engine indicators that carry only the xenv extra.
 */
package com.didichuxing.pkg.download.report

import android.text.TextUtils
import com.didi.crossplatform.track.PTracker
import com.didi.crossplatform.track.model.EngineItem
import com.didi.crossplatform.track.model.TrackModel
import com.didichuxing.pkg.download.core.PkgDownloadManager

object TrackReporter {

    /**
     * Adds o_pkgtype only when pkgType is non-empty and always adds o_xenv, so the map holds one
     * or two entries.
     */
    internal fun getExtraMap(pkgType: String?): HashMap<String, Any> {
        val extraMap = HashMap<String, Any>()
        if (!TextUtils.isEmpty(pkgType)) {
            // TextUtils.isEmpty is true for null, so this assertion cannot throw.
            extraMap["o_pkgtype"] = pkgType!!
        }
        extraMap["o_xenv"] = PkgDownloadManager.getInstance().getXenv()
        return extraMap
    }

    /**
     * Null or empty arguments leave those model fields unset, e.g. track("m") sets only
     * moduleName.
     */
    internal fun track(moduleName: String? = null, moduleVersion: String? = null, resource: String? = null): PTracker {
        val trackModel = TrackModel()
        trackModel.engineName = "Offline"
        trackModel.engineVersion = "1.9.4"
        if (!TextUtils.isEmpty(moduleName)) {
            trackModel.moduleName = moduleName!!
        }
        if (!TextUtils.isEmpty(moduleVersion)) {
            trackModel.moduleVersion = moduleVersion!!
        }
        if (!TextUtils.isEmpty(resource)) {
            trackModel.resource = resource!!
        }
        return PTracker(trackModel)
    }

    internal fun trackNoPkgCommonEngineStart(
        track: PTracker, indicator: EngineItem.CommonIndicator) {
        val extraMap = HashMap<String, Any>()
        extraMap["o_xenv"] = PkgDownloadManager.getInstance().getXenv()
        track.trackCommonEngineStart(indicator, extraMap)
    }

    /**
     * The error message and code default to "" and 0, so success reports can omit them.
     */
    internal fun trackNoPkgCommonEngineEnd(
        track: PTracker,
        indicator: EngineItem.CommonIndicator,
        success: Boolean, errorMsg: String = "", errorCode: Int = 0
    ) {
        val extraMap = HashMap<String, Any>()
        extraMap["o_xenv"] = PkgDownloadManager.getInstance().getXenv()
        track.trackCommonEngineEnd(indicator, success, errorMsg, errorCode, extraMap)
    }
}
