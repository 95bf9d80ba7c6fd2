/*
 * Supplies a fresh concurrent set of upload listeners on every call, typed as a read-only Set
 * through the function form.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object UploadListenerSetFactory : ()-> Set<AudioRecordUploadListener> {
    override fun invoke(): Set<AudioRecordUploadListener> = createUploadListenerSet()
    /**
     * Duplicate listeners are stored once, and iteration tolerates adds and removes from other
     * threads.
     */
    internal fun createUploadListenerSet() = Collections.newSetFromMap(ConcurrentHashMap<AudioRecordUploadListener, Boolean>())
}
