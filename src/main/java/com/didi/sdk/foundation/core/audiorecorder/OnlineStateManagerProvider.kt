/*
 * Fetches the online-state manager from the implementation's current config on every invocation.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class OnlineStateManagerProvider
constructor(
        private val impl: AudioRecordServiceProviderImpl
) : () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager? {
    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager? {
        // A null config or manager set gives null; with puts the companion's members in scope.
        return with(AudioRecordServiceProviderImpl) { impl.serviceConfig?.bizManagers()?.onlineStateManager() }
    }
}
