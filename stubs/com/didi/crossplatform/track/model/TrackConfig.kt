// Stands in for the maker's tracker model com.didi.crossplatform.track.model.TrackConfig: the common
// fields of a tracker (tag, business type, versions, platform, page and module) and their map.
package com.didi.crossplatform.track.model

class TrackConfig {
    var tag: String = ""
    var bizType: String = ""
    var sdkVersion: String = ""
    var platform: String = ""
    var version: String = ""
    var pageUrl: String = ""
    var moduleName: String = ""
    var moduleVersion: String = ""

    fun parseMap(): MutableMap<String, String> = linkedMapOf(
        "tag" to tag, "bizType" to bizType, "sdkVersion" to sdkVersion, "platform" to platform,
        "version" to version, "pageUrl" to pageUrl, "moduleName" to moduleName, "moduleVersion" to moduleVersion)
}
