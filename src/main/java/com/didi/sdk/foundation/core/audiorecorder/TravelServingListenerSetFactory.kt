/*
 * Supplies concurrent sets of travel-serving state listeners, reachable through the function-call
 * form or the named method, with each call yielding a separate empty set.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object TravelServingListenerSetFactory :
  () -> Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener> {
  /**
   * Returns the read-only view type, but the set is built exactly as the named method builds it.
   */
  override fun invoke():
    Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener> =
    createTravelServingListenerSet()

  /**
   * The set is a view over a ConcurrentHashMap, so it tolerates changes from other threads during
   * iteration and rejects null listeners.
   */
  internal fun createTravelServingListenerSet() =
    Collections.newSetFromMap(
      ConcurrentHashMap<
        AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener,
        Boolean
        >()
    )
}
