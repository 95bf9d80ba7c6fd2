/*
 * An abstract TurboModule base named TurboOneLog, with one method that takes a log string and
 * returns nothing.
 */
package com.didi.drn.codegen.kfdrnturbosspec

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.turbomodule.core.interfaces.TurboModule

/** The spec of the TurboModule "TurboOneLog": logInfo(text). */
abstract class NativeTurboOneLogSpec(reactContext: ReactApplicationContext?) :
    ReactContextBaseJavaModule(reactContext), TurboModule {

    override fun getName(): String = NAME

    abstract fun logInfo(s: String)

    companion object {
        // The module's registered name, returned by getName.
        const val NAME = "TurboOneLog"
    }
}
