/*
 * An abstract TurboModule base registered under the name TurboOmega. Concrete modules implement
 * the two synchronous calls, each of which takes a nullable ReadableMap and returns a WritableMap
 * to JS.
 */
package com.didi.drn.codegen.kfdrnturbosspec

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.turbomodule.core.interfaces.TurboModule

/** The spec of the TurboModule "TurboOmega": trackEventSync(config), getOmegaIdSync(config). */
abstract class NativeTurboOmegaSpec(reactContext: ReactApplicationContext?) :
    ReactContextBaseJavaModule(reactContext), TurboModule {

    /**
     * Returns the constant, so the module is registered under this exact name.
     */
    override fun getName(): String = NAME

    abstract fun trackEventSync(config: ReadableMap?): WritableMap

    abstract fun getOmegaIdSync(config: ReadableMap?): WritableMap

    companion object {
        const val NAME = "TurboOmega"
    }
}
