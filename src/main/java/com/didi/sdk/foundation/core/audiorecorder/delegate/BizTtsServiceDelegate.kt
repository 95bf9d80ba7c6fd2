/*
 * Listener calls pass straight to whichever service the supplier returns at that moment; with no
 * service, they return without effect.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService

/**
 * The app's TTS service, fetched on every call; listeners are dropped while the app has none.
 */
class BizTtsServiceDelegate(
    private val _acquireTtsService: () -> TtsService?
) {
    /**
     * The same instance must later be passed to removeListener to stop events.
     */
    fun addListener(listener: TtsService.TtsListener) {
        _acquireTtsService()?.registerTtsListener(listener)
    }

    fun removeListener(listener: TtsService.TtsListener) {
        _acquireTtsService()?.unregisterTtsListener(listener)
    }
}
