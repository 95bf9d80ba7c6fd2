package com.didi.sdk.foundation.msg_audio_player

/**
 * Plays a voice message for Download. Each onPlay returns true when it takes over the playback (the
 * DownLoadListener is then not told).
 */
interface PlayVoiceListener {
    /** The voice is cached as the file [cachePath]. */
    fun onPlay(voiceUrl: String?, msgId: String?, cachePath: String?, priority: Int, extInfo: String?): Boolean

    /** The voice was just downloaded and is handed over as bytes. */
    fun onPlay(voiceUrl: String?, msgId: String?, voiceData: ByteArray?, priority: Int, extInfo: String?): Boolean

    /** No URL, or the download failed. */
    fun onPlayError()
}
