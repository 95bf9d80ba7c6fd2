/*
 * Adds emitEvent to DRNContainer; it takes the event name, an EmitEventType and nullable args of
 * any type.
 */
package com.didi.drn.container

import com.didi.drn.api.core.DRNContainer
import com.didi.drn.datamodel.EmitEventType

/** What a DRNView hands its work to: every container call, and emitting events to JS. */
interface InternalDRNContainerDelegate : DRNContainer {
    fun emitEvent(eventName: String, type: EmitEventType, args: Any?)
}
