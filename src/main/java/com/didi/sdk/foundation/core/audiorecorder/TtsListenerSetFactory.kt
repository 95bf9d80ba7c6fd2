/*
 * Builds a new thread-safe set of TtsListener instances each time the object is called as a
 * no-argument function.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object TtsListenerSetFactory :
  () -> Set<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener> {
  /**
   * Delegates to the named method, so both paths produce sets built the same way.
   */
  override fun invoke():
    Set<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener> =
    createTtsListenerSet()

  /**
   * Adding a listener that is already present returns false and leaves the set unchanged, and
   * adding null throws NullPointerException.
   */
  internal fun createTtsListenerSet() =
    Collections.newSetFromMap(
      ConcurrentHashMap<
        AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener,
        Boolean
        >()
    )
    }
