/*
 * Produces thread-safe sets of online-state change listeners, and calling the object or its named
 * method gives the same kind of new, empty set.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object OnlineStateListenerSetFactory :
  () -> Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> {
  /**
   * Narrows the result to a read-only Set, so code using the function form cannot add listeners
   * without a cast.
   */
  override fun invoke(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> =
    createOnlineStateListenerSet()

  /**
   * Null listeners are rejected because ConcurrentHashMap refuses null keys.
   */
  internal fun createOnlineStateListenerSet() =
    Collections.newSetFromMap(
      ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener, Boolean>()
    )
    }
