package com.didi.speech.res.download

/**
 * One downloadable speech resource of the remote list (toggle "Android_detect_res_download",
 * param resList): its type, the file inside the zip the resource path points at, the download
 * mode (0 always, 1 at launch, 2 lazily), version, the lowest SDK version able to use it, the zip's
 * URL and MD5, and extra model info (JSON) stored with the resource.
 */
data class DownloadModel(
    var resType: String = "",
    var resName: String = "",
    var mode: Int = 0,
    var version: Int = 0,
    var minSDK: Int = 0,
    var url: String = "",
    var md5: String = "",
    var modelInfo: String? = null
)
