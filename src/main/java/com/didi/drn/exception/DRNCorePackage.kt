/*
 * Registers the DRN exceptions manager as a React native module so JS errors reach the engine's
 * own handling.
 */
package com.didi.drn.exception

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.devsupport.DisabledDevSupportManager

/** The DRN engine's own native modules: the exceptions manager that routes JS errors. */
class DRNCorePackage : ReactPackage {
    /**
     * A new module is made for each React context and given React Native's disabled dev support
     * manager.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(DRNExceptionsManagerModule(reactContext, DisabledDevSupportManager()))
}
