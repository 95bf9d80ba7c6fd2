package com.facebook.react.turbomodule.core.interfaces

/**
 * Two-step lifecycle: initialize sets the module up, invalidate tears it down.
 */
interface TurboModule {
  /** Performs the initialization of the TurboModule. */
  fun initialize()

  /** Invalidates the TurboModule. */
  fun invalidate()
}
