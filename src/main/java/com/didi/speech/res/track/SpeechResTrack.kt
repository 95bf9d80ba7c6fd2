/*
 * Reports a resource download status as a tracking event, sending type, version and status through
 * SpeechEventReporter under a name from SpeechTrackEvents.
 */
package com.didi.speech.res.track

import com.didi.speech.res.config.SpeechResConfig
import com.didi.speech.res.report.SpeechEventReporter

object SpeechResTrack {
    /**
     * 上报 资源下载状态
     */
    fun trackDownloadStatus(resType: String, version: Int, downloadStatus: Int) {
        // If disallowed, nothing is built or sent.
        if (!SpeechResConfig.allow()) {
            return
        }
        val params = HashMap<String, Any>()
        params["res_type"] = resType
        params["res_version"] = version
        params["download_status"] = downloadStatus

        SpeechEventReporter.trackEvent(SpeechTrackEvents.TECH_SPEECH_RES_DOWNLOAD_STATUS, params)
    }
}
