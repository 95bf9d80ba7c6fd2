/*
 * Returns a fresh thread-safe set of AudioRecordErrorListener instances on every invocation.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object RecordErrorListenersFactory : Function0<MutableSet<AudioRecordErrorListener>> {
    /**
     * Adding null throws, since ConcurrentHashMap forbids null keys.
     */
    override fun invoke() = Collections.newSetFromMap(ConcurrentHashMap<AudioRecordErrorListener, Boolean>())
}
