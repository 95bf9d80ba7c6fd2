/*
 * Supplies the application Context as a zero-argument function, reading it from the held config on
 * every call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class AppContextProvider
constructor(
        private val serviceConfig: AudioRecordServiceConfig
) : () -> Context {
    override fun invoke(): Context {
        return serviceConfig.appContext
    }
}
