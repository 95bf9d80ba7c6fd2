/*
 * Plays prompt sounds by number from one shared instance: a number registered to a raw resource
 * plays that resource, and any other number plays the system default notification sound. The
 * registry is a concurrent map, and every exception during playback is caught and logged instead
 * of thrown.
 */
package com.didi.sdk.foundation.tools

import android.media.MediaPlayer
import android.media.RingtoneManager
import androidx.annotation.RawRes
import java.util.concurrent.ConcurrentHashMap

/**
 * 提示音：按声音编号播放。已登记 raw 资源的编号播放该资源，其余编号播放系统默认通知音。
 */
class SoundManager private constructor() {

    private val sounds = ConcurrentHashMap<Int, Int>()

    /** 为声音编号登记 raw 资源 */
    fun registerSound(soundId: Int, @RawRes rawRes: Int) {
        sounds[soundId] = rawRes
    }

    fun playSound(soundId: Int) {
        runCatching {
            val context = SpiDepsApi.getAppContext()
            val raw = sounds[soundId]
            if (raw != null) {
                MediaPlayer.create(context, raw)?.apply {
                    // Every call makes a new player, so it releases itself once playback
                    // completes.
                    setOnCompletionListener { it.release() }
                    start()
                }
            } else {
                val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                RingtoneManager.getRingtone(context, uri)?.play()
            }
        }.onFailure {
            SpiDepsApi.logDebug("SoundManager failed to play sound $soundId. ", it)
        }
    }

    companion object {
        private val INSTANCE by lazy { SoundManager() }

        @JvmStatic
        fun getInstance(): SoundManager = INSTANCE
    }
}
