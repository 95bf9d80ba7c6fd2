/*
 * Hands React Native the app's three TurboModules.
 */
package com.didi.sdk.foundation.drn.core.module.kf

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

/**
 * The app's TurboModules for RN pages: log, Omega and permission. Registered as a
 * com.facebook.react.ReactPackage service, so every DRN React instance has them.
 */
class KFTurboPackage : ReactPackage {
    /**
     * Each call builds fresh module objects bound to the given context, so instances do not share
     * modules.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(KFTurboLogModule(reactContext), KFTurboOmegaModule(reactContext), KFTurboPermissionModule(reactContext))
}
