/*
 * Gives out a new, empty, thread-safe set of recording state listeners whenever the object is
 * invoked.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object StateListenerSetFactory : () -> Set<AudioRecordStateListener> {

  override fun invoke(): Set<AudioRecordStateListener> = createStateListenerSet()

  /**
   * Its iterators never throw ConcurrentModificationException, so a listener may be removed while
   * the set is being walked.
   */
  internal fun createStateListenerSet() =
    Collections.newSetFromMap(ConcurrentHashMap<AudioRecordStateListener, Boolean>())

}
