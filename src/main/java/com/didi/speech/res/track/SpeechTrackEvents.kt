/*
 * Holds event name constants; SpeechResTrack reports download status under the one below.
 */
package com.didi.speech.res.track

object SpeechTrackEvents {
    // 下载状态上报
    const val TECH_SPEECH_RES_DOWNLOAD_STATUS = "tech_speech_res_download_status"
}
