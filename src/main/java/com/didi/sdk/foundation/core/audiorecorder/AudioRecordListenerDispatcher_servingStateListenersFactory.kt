/*
 * Supplies a new empty set of TravelServingStateChangedListener objects on each call, backed by a
 * ConcurrentHashMap so threads can add and remove concurrently.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object ServingStateListenersFactory : Function0<MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener>> {
    /**
     * A null listener cannot be added.
     */
    override fun invoke() = Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener, Boolean>())
}
