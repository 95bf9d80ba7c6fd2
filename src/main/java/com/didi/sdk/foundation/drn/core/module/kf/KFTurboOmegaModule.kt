/*
 * Connects React Native calls to OmegaTracker, both to track events and to read the omega id. Each
 * method returns a map built by ResultMapBuilder with a numeric code and a message. Both methods
 * are synchronous and log their input first. trackEventSync reports every failure as code -1003
 * rather than throwing.
 */
package com.didi.sdk.foundation.drn.core.module.kf

import com.didi.drn.codegen.kfdrnturbosspec.NativeTurboOmegaSpec
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.foundation.drn.util.ReadableMapUtils
import com.didi.sdk.foundation.drn.util.ResultMapBuilder
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap

/**
 *KFTurboOmegaModule
 */
class KFTurboOmegaModule(reactContext: ReactApplicationContext?) : NativeTurboOmegaSpec(reactContext) {


    override fun trackEventSync(config: ReadableMap?): WritableMap {
        AppLogger.getInstance().info("KFTurboOmegaModule trackEventSync() " + config)
        return try {
            // A null config leaves both eventId and params null, which leads to the -1003 branch
            // below.
            val eventId: String? = config?.getString("event")
            val params: ReadableMap? = config?.getMap("params")
            // params is turned into a HashMap only when present; otherwise trackEvent receives a
            // null map.
            val map: HashMap<String, Any>? = params?.let { ReadableMapUtils.toHashMap(it) }
            // Example: event "" or no event gives code -1003 "eventId NullOrEmpty", while event
            // "x" is tracked and gives code 0.
            if (!eventId.isNullOrEmpty()) {
                OmegaTracker.getInstance().trackEvent(eventId, map)
                ResultMapBuilder.build(0, "trackEvent success")
            } else {
                ResultMapBuilder.build(-1003, "eventId NullOrEmpty")
            }
        } catch (e: Throwable) {
            ResultMapBuilder.build(
                -1003,
                "trackEvent ex " + e.message
            )
        }
    }

    /**
     * config is only logged; the result does not depend on it.
     */
    override fun getOmegaIdSync(config: ReadableMap?): WritableMap {
        AppLogger.getInstance().info("KFTurboOmegaModule getOmegaIdSync() " + config)
        val data: WritableMap = Arguments.createMap()
        val omegaId = OmegaTracker.getInstance().omegaId
        // The id goes under key "omgId" inside data, and the result has code 0 and an empty
        // message.
        data.putString("omgId", omegaId)
        return ResultMapBuilder.build(0, "", data)
    }
}
