/*
 * Returns a new empty set of MicPermissionCheckCallback instances on each call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object MicPermissionChangedListenersFactory : Function0<MutableSet<MicPermissionCheckCallback>> {
    /**
     * Iterating it while other threads add or remove never throws ConcurrentModificationException.
     */
    override fun invoke() = Collections.newSetFromMap(ConcurrentHashMap<MicPermissionCheckCallback, Boolean>())
}
