/*
 * Fetches the order-serving manager from the implementation's current config on every invocation,
 * without caching it.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class OrderServingManagerProvider
constructor(
        private val impl: AudioRecordServiceProviderImpl
) : () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager? {
    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager? {
        // A null config or manager set yields null, so callers must handle absence.
        return with(AudioRecordServiceProviderImpl) { impl.serviceConfig?.bizManagers()?.orderServingManager() }
    }
}
