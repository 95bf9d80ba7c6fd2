/*
 * Makes a new concurrent set of order-state listeners on each call, so sets from separate calls
 * share no members.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object OrderStateListenerSetFactory :
  () -> Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> {
  override fun invoke():
    Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> =
    createOrderStateListenerSet()

  /**
   * The Boolean value is only a placeholder and membership lives in the map keys, so adding the
   * same listener twice keeps one entry.
   */
  internal fun createOrderStateListenerSet() =
    Collections.newSetFromMap(
      ConcurrentHashMap<
        AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener,
        Boolean
        >()
    )
}
