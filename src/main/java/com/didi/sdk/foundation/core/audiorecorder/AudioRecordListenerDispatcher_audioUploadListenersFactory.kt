/*
 * Creates a fresh, empty thread-safe set for AudioRecordUploadListener instances on every
 * invocation.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object AudioUploadListenersFactory : Function0<MutableSet<AudioRecordUploadListener>> {
    /**
     * A listener added twice is stored once.
     */
    override fun invoke() = Collections.newSetFromMap(ConcurrentHashMap<AudioRecordUploadListener, Boolean>())
}
