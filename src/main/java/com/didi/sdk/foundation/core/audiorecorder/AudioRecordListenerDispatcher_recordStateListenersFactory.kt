/*
 * Produces a new empty set of AudioRecordStateListener instances, backed by a ConcurrentHashMap,
 * each time.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object RecordStateListenersFactory : Function0<MutableSet<AudioRecordStateListener>> {
    /**
     * Removing entries during iteration does not throw.
     */
    override fun invoke() = Collections.newSetFromMap(ConcurrentHashMap<AudioRecordStateListener, Boolean>())
}
