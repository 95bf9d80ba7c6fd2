/*
 * Resolves the TTS service from the implementation's current config on each call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class TtsServiceProvider
constructor(
        private val impl: AudioRecordServiceProviderImpl
) : () -> AudioRecordServiceConfig.AudioRecordBizManagers.TtsService? {
    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.TtsService? {
        // Evaluated inside the companion's scope; any null step in the chain makes the result
        // null.
        return with(AudioRecordServiceProviderImpl) { impl.serviceConfig?.bizManagers()?.ttsService() }
    }
}
