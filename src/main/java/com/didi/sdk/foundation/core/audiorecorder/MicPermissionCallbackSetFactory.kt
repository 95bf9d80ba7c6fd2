/*
 * Hands out a new, empty concurrent set of microphone permission callbacks per call, with the
 * object itself usable as the factory function.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object MicPermissionCallbackSetFactory : () -> Set<MicPermissionCheckCallback> {
  /**
   * This path types the result as a read-only Set, while the named method below keeps the mutable
   * type.
   */
  override fun invoke(): Set<MicPermissionCheckCallback> = createMicPermissionCallbackSet()

  internal fun createMicPermissionCallbackSet() =
    Collections.newSetFromMap(ConcurrentHashMap<MicPermissionCheckCallback, Boolean>())
}
