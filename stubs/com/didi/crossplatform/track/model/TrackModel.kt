// Stands in for the maker's tracker model com.didi.crossplatform.track.model.TrackModel: the common
// fields of a tracker (key, type, platform, page and module).
package com.didi.crossplatform.track.model

class TrackModel {
    var key: String = ""
    var type: String = ""
    var extra: String = ""
    var platform: String = ""
    var source: String = ""
    var pageUrl: String = ""
    var moduleName: String = ""
    var moduleVersion: String = ""
    var engineName: String = ""
    var engineVersion: String = ""
    var resource: String = ""

    fun parseMap(): MutableMap<String, String> = linkedMapOf(
        "key" to key, "type" to type, "extra" to extra, "platform" to platform, "source" to source,
        "pageUrl" to pageUrl, "moduleName" to moduleName, "moduleVersion" to moduleVersion,
        "engineName" to engineName, "engineVersion" to engineVersion, "resource" to resource)
}
