/*
 * Exposes a React Native logging module that writes each message from script code to AppLogger at
 * info level.
 */
package com.didi.sdk.foundation.drn.core.module.kf

import com.didi.drn.codegen.kfdrnturbosspec.NativeTurboOneLogSpec
import com.didi.sdk.business.api.AppLogger
import com.facebook.react.bridge.ReactApplicationContext

/**
 *KFTurboLogModule
 */
class KFTurboLogModule(reactContext: ReactApplicationContext?) : NativeTurboOneLogSpec(reactContext) {



    init {

        AppLogger.getInstance().info("KFTurboLogModule init")
    }
    override fun logInfo(s: String) {
        // Every call writes one line with a fixed prefix, so an empty s still produces a log
        // entry.
        AppLogger.getInstance().info("KFTurboLogModule logInfo " + s)
    }


}
