/*
 * Selects which JS listeners an event sent from native code reaches.
 */
package com.didi.drn.datamodel

/** Whom an event emitted to JS is for: every listener (GLOBAL) or the container's page (RN_CONTAINER). */
enum class EmitEventType {
    GLOBAL,
    RN_CONTAINER
}
