/*
 * play starts a new Download for each call, all sharing one listener. A cached voice arrives as a
 * file path, which is read into bytes. A fresh download arrives as bytes directly. Both paths end
 * in SpiDepsApi.playTtsFromDmc, with a play listener that only logs the start, end or failure by
 * task id.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.TTServiceProvider
import java.io.File

/**
 * Plays the voice messages of the message centre: the voice at the message's URL is fetched (or
 * taken from the cache, see [Download]) and played through the app's voice playback (TTService).
 */
class AudioPlayer private constructor() {

    private val playListener = object : TTServiceProvider.Listener {
        override fun onStart(taskId: Int) {
            AppLogger.getInstance().info(TAG, "voice #$taskId started")
        }

        override fun onComplete(taskId: Int) {
            AppLogger.getInstance().info(TAG, "voice #$taskId done")
        }

        override fun onError(taskId: Int) {
            AppLogger.getInstance().info(TAG, "voice #$taskId failed")
        }
    }

    private val downloadListener = object : DownLoadListener {
        override fun onSuccess(voiceUrl: String?, msgId: String?, cachePath: String?, priority: Int, extInfo: String?) {
            // The whole cache file is read into memory; an unreadable file yields null, which the
            // next step logs and drops.
            val bytes = cachePath?.let { runCatching { File(it).readBytes() }.getOrNull() }
            onDownloadSuccess(voiceUrl, msgId, bytes, priority, extInfo)
        }

        override fun onDownloadSuccess(voiceUrl: String?, msgId: String?, voiceData: ByteArray?, priority: Int, extInfo: String?) {
            // Nothing is played for missing or empty voice data, and the play listener is not
            // called.
            if (voiceData == null || voiceData.isEmpty()) {
                AppLogger.getInstance().info(TAG, "no voice data for $voiceUrl")
                return
            }
            // A null message id is passed on as an empty string.
            SpiDepsApi.playTtsFromDmc(voiceData, priority, playListener, msgId ?: "", extInfo)
        }
    }

    /**
     * @param voiceUrl where the voice of the message is
     * @param msgId the message's id
     * @param priority AudioPlayApi.Priority, 3 when not given
     */
    fun play(voiceUrl: String?, msgId: String?, priority: Int?, extInfo: String?) {
        // A missing priority becomes 3, e.g. play(url, id, null, ext) plays at priority 3.
        Download(downloadListener).startDownLoad(msgId, voiceUrl, priority ?: DEFAULT_PRIORITY, extInfo)
    }

    companion object {
        private const val TAG = "AudioPlayer"
        private const val DEFAULT_PRIORITY = 3

        private val INSTANCE by lazy { AudioPlayer() }

        @JvmStatic
        fun getInstance(): AudioPlayer = INSTANCE
    }
}
