/*
 * Every query fetches the manager again and falls back to a default when it is absent, so callers
 * never deal with null.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * Online state of the driver from the app's manager, fetched on every call: offline and no cached
 * record while the app has none.
 */
class BizOnlineStateManagerDelegate(
    private val _acquireOnlineStateManager: () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager?
) {
    /**
     * Reads the manager's isOnline() through Kotlin property syntax; no manager gives false.
     */
    fun isOnline(): Boolean = _acquireOnlineStateManager()?.isOnline ?: false

    fun hasCachedRecord(): Boolean = _acquireOnlineStateManager()?.hasCachedRecord() ?: false

    /**
     * Without a manager, the call does nothing.
     */
    fun prepareListening() {
        _acquireOnlineStateManager()?.prepareListening()
    }
}
