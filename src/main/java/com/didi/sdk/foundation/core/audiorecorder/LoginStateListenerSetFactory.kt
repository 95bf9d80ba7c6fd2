/*
 * Creates login-state listener sets backed by a concurrent map, so listeners can be added, removed
 * and iterated from different threads without outside locking.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object LoginStateListenerSetFactory :
  () -> Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener> {

  /**
   * Each call returns a new empty set, so sets returned earlier are not touched.
   */
  override fun invoke(): Set<LoginStateChangedListener> = createLoginStateListenerSet()

  /**
   * The map values only mark membership, so a duplicate listener is stored once.
   */
  internal fun createLoginStateListenerSet() =
    Collections.newSetFromMap(
      ConcurrentHashMap<LoginStateChangedListener, Boolean>()
    )
}
