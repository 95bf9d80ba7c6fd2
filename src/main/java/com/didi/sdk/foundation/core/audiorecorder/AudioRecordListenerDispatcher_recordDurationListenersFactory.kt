/*
 * Creates a new empty concurrent set of AudioRecordDurationListener instances on every call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object RecordDurationListenersFactory : Function0<MutableSet<AudioRecordDurationListener>> {
    /**
     * Equal listeners are kept only once.
     */
    override fun invoke() = Collections.newSetFromMap(ConcurrentHashMap<AudioRecordDurationListener, Boolean>())
}
