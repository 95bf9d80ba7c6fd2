/*
 * Gives Java callers static entry points, through @JvmStatic on companion members, that forward
 * TTS playback, TTS cancellation and a driver URL lookup to service singletons. Each singleton is
 * fetched only when first used, through a cached lazy holder.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.business.api.TTService
import com.didi.sdk.business.api.TTServiceProvider
import kotlin.jvm.JvmStatic

class SpiDepsApi {

    companion object {
        /**
         * The default lazy is synchronized, so getInstance runs at most once, on the first read of
         * ttsService, even under concurrent calls.
         */
        private val ttsServiceLazy = lazy {
            TTService.getInstance()
        }

        private val reqEnvLazy = lazy {
            RequestEnvService.getInstance()
        }

        private val ttsService: TTService
            get() = ttsServiceLazy.value

        private val reqEnv: RequestEnvService
            get() = reqEnvLazy.value

        @JvmStatic
        fun playTtsFromDmc(
            voiceData: ByteArray,
            @TTServiceProvider.Priority priority: Int,
            listener: TTServiceProvider.Listener,
            msgId: String,
            extInfo: String?
        ): Int {
            // Returns playTts's Int unchanged, and the argument order matches playTtsFromTrip
            // exactly.
            return ttsService.playTts(voiceData, priority, listener, msgId, extInfo)
        }

        @JvmStatic
        fun playTtsFromTrip(
            voiceData: ByteArray,
            @TTServiceProvider.Priority priority: Int,
            listener: TTServiceProvider.Listener,
            msgId: String,
            extInfo: String?
        ): Int {
            return ttsService.playTts(voiceData, priority, listener, msgId, extInfo)
        }

        @JvmStatic
        fun cancelTtsTask(taskId: Int) {
            // Cancels on a freshly fetched service instance rather than the cached one.
            TTService.getInstance().cancelTts(taskId)
        }

        @JvmStatic
        fun getApiV1DriverUrl() = reqEnv.getApiV1DriverUrl()
    }
}
