/*
 * Supplies the voice assistant's IVoiceDataSource; create always returns a new
 * RecorderVoiceDataSource and never null, even though the return type allows it.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.business.api.AppLogger
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource

/**
 * Makes the PCM source of the voice assistant. The audio comes from the trip recorder, which
 * captures no audio on this device, so the source has no frames to give (the sender retries and
 * re-creates it, see PcmSendTask).
 */
object VoiceDataSourceFactory {

    @JvmStatic
    fun create(): IVoiceDataSource? = RecorderVoiceDataSource()

    private class RecorderVoiceDataSource : IVoiceDataSource {

        // Volatile, so a stop on one thread is seen by a fetch loop running on another.
        @Volatile
        private var started = false

        // Always returns null: right away before start or after stop, and after a 20 ms sleep
        // while started.
        override fun fetchPcm16kVoiceFrame(): ByteArray? {
            if (!started) {
                return null
            }
            // No frame is ready; wait a frame's time (20 ms) so the sender does not spin.
            try {
                Thread.sleep(FRAME_MILLIS)
            } catch (e: InterruptedException) {
                // Restores the interrupt flag so the caller's loop can still see the interruption
                // and end.
                Thread.currentThread().interrupt()
            }
            return null
        }

        override fun start() {
            AppLogger.getInstance().log(VoiceAssistantHelper.TAG, "VoiceDataSource -> start")
            started = true
        }

        override fun stop() {
            started = false
        }
    }

    private const val FRAME_MILLIS = 20L
}
