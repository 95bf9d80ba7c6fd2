/*
 * An abstract TurboModule base named TurboPermission. requestAuth and
 * getNotificationAuthStatusAsync answer through a React Promise, while getAuthStatusSync returns a
 * WritableMap directly. Here the config maps are non-null, unlike those in the Omega spec.
 */
package com.didi.drn.codegen.kfdrnturbosspec

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.turbomodule.core.interfaces.TurboModule

/**
 * The spec of the TurboModule "TurboPermission": requestAuth(config, promise),
 * getAuthStatusSync(config), getNotificationAuthStatusAsync(promise).
 */
abstract class NativeTurboPermissionSpec(reactContext: ReactApplicationContext?) :
    ReactContextBaseJavaModule(reactContext), TurboModule {

    override fun getName(): String = NAME

    /**
     * A subclass must resolve or reject the promise, or the JS call never settles.
     */
    abstract fun requestAuth(readableMap: ReadableMap, promise: Promise)

    abstract fun getAuthStatusSync(readableMap: ReadableMap): WritableMap

    abstract fun getNotificationAuthStatusAsync(promise: Promise)

    companion object {
        const val NAME = "TurboPermission"
    }
}
