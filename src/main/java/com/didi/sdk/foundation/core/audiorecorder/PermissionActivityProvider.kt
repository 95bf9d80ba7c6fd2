/*
 * Returns the config's FragmentActivity, or null when no config is set, looked up again on each
 * call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity

internal class PermissionActivityProvider
constructor(
        private val impl: AudioRecordServiceProviderImpl
) : () -> FragmentActivity? {
    override fun invoke(): FragmentActivity? {
        return with(AudioRecordServiceProviderImpl) { impl.serviceConfig?.activity() }
    }
}
