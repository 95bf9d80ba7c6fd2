/*
 * Exposes the config's debuggable flag as a zero-argument function, re-querying the config on
 * every call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class DebuggableProvider
constructor(private val serviceConfig: AudioRecordServiceConfig)
    : () -> Boolean {
    override fun invoke(): Boolean {
        return serviceConfig.isDebuggable()
    }
}
