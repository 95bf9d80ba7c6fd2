/*
 * A thin entry point whose only call forwards to DRNInstanceManager.
 */
package com.didi.drn.core

/** The engine's entry to the React instances (DRNInstanceManager). */
object DRNCore {
    /** Prepares one React host ahead of the first page, kept for the next multi-module page. */
    fun prepareReactInstanceIfNeed() {
        DRNInstanceManager.prepareReactInstanceIfNeed()
    }
}
