/*
 * Gets a voice file for a URL, serving it from AudioCacheManager when it is cached and downloading
 * it otherwise. Each result is offered first to the PlayVoiceListener through onPlay, and
 * DownLoadListener is called only when that listener is absent or returns false. The URL's
 * download status is set before a request and cleared on response or error. A call that arrives
 * while isDownloading reports true returns with no callback at all.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.AudioPlayApi
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.StringUtils

class Download(var listener: DownLoadListener? = null) {
    private var mPlayVoiceListener: PlayVoiceListener? = null


    fun setPlayVoiceListener(playVoiceListener: PlayVoiceListener) {
        this.mPlayVoiceListener = playVoiceListener
    }

    @JvmOverloads
    fun startDownLoad(msgId: String? = null, voiceUrl: String?, @AudioPlayApi.Priority priority: Int = 3,
                      extInfo: String? = null, isMemoryCache: Boolean = true) {
        // An empty URL reports onPlayError only, and DownLoadListener gets nothing.
        if (StringUtils.isEmpty(voiceUrl)) {
            mPlayVoiceListener?.onPlayError()
            return
        }
        if (AudioCacheManager.getInstance().isDownloading(voiceUrl))
            return
        if (AudioCacheManager.getInstance().isCached(voiceUrl)) {
            val isTakeOver = mPlayVoiceListener?.onPlay(voiceUrl, msgId, AudioCacheManager.getInstance().getCachePath(voiceUrl),
                    priority, extInfo) ?: false
            // A true result means the play listener has taken the cached file, so DownLoadListener
            // is skipped.
            if (isTakeOver) {
                return
            }
            listener?.onSuccess(voiceUrl, msgId, AudioCacheManager.getInstance().getCachePath(voiceUrl), priority, extInfo)

            return
        }
        AudioCacheManager.getInstance().setDownloadStatus(voiceUrl, 1)

        // voiceUrl not empty
        val request = VoiceDownloadRequest()
        val callback = object : NetRequestCallback<ByteArray> {
            override fun onReceiveResponse(url: String?, bytes: ByteArray?) {
                // save cached and callback
                AudioCacheManager.getInstance().saveVoice(url, bytes, isMemoryCache)
                AudioCacheManager.getInstance().clearDownloadStatus(url)
                // When saveVoice left no file, the downloaded bytes go out through onPlay and
                // onDownloadSuccess instead of a cache path.
                if (!AudioCacheManager.getInstance().isFileSaved(url)) {
                    val isTakeOver = mPlayVoiceListener?.onPlay(url, msgId, bytes, priority, extInfo) ?: false
                    if (!isTakeOver) {
                        listener?.onDownloadSuccess(url, msgId, bytes, priority, extInfo)
                    }
                } else {
                    val cachePath = AudioCacheManager.getInstance().getCachePath(url)
                    val isTakeOver = mPlayVoiceListener?.onPlay(url, msgId, cachePath, priority, extInfo) ?: false
                    if (!isTakeOver) {
                        listener?.onSuccess(url, msgId, cachePath, priority, extInfo)
                    }
                }
                AudioCacheManager.getInstance().clearDownloadStatus(url)
            }

            // Failures reach only the play listener, so DownLoadListener is never told of an
            // error.
            override fun onReceiveError(url: String?, response: BaseNetResponse) {
                AudioCacheManager.getInstance().clearDownloadStatus(url)
                mPlayVoiceListener?.onPlayError()
            }
        }

        request.download(callback, voiceUrl!!)
    }
}
