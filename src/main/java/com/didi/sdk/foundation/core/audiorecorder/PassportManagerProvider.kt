/*
 * Looks up the passport manager through the implementation's config each time it is called.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class PassportManagerProvider
constructor(
        private val impl: AudioRecordServiceProviderImpl
) : () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager? {
    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager? {
        // Returns null whenever the config or its managers are missing; nothing is cached.
        return with(AudioRecordServiceProviderImpl) { impl.serviceConfig?.bizManagers()?.passportManager() }
    }
}
