/*
 * Supplies a new, empty, thread-safe set of duration listeners on each call, usable wherever a
 * no-argument function returning such a set is expected.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object DurationListenerSetFactory : () -> Set<AudioRecordDurationListener> {

  override fun invoke(): Set<AudioRecordDurationListener> = createDurationListenerSet()

  /**
   * Adding a listener that is already present returns false, and null listeners are rejected.
   */
  internal fun createDurationListenerSet() =
    Collections.newSetFromMap(ConcurrentHashMap<AudioRecordDurationListener, Boolean>())
}
