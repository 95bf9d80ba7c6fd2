/*
 * Builds a fresh concurrent set of error listeners on each call, through either the function-call
 * form or the named method.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object ErrorListenerSetFactory : () -> Set<AudioRecordErrorListener> {

  override fun invoke(): Set<AudioRecordErrorListener> = createErrorListenerSet()

  /**
   * Iteration stays valid while other threads add or remove listeners.
   */
  internal fun createErrorListenerSet() =
    Collections.newSetFromMap(ConcurrentHashMap<AudioRecordErrorListener, Boolean>())
}
