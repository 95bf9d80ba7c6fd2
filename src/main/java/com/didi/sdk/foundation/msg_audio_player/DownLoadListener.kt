/*
 * Both callbacks carry the same fields; AudioPlayer's implementation reads the file from onSuccess
 * into bytes and plays both the same way.
 */
package com.didi.sdk.foundation.msg_audio_player

/**
 * Told by Download when a voice message is ready: from the cache as a file ([onSuccess]) or just
 * downloaded as bytes ([onDownloadSuccess]).
 */
interface DownLoadListener {
    fun onSuccess(voiceUrl: String?, msgId: String?, cachePath: String?, priority: Int, extInfo: String?)

    fun onDownloadSuccess(voiceUrl: String?, msgId: String?, voiceData: ByteArray?, priority: Int, extInfo: String?)
}
