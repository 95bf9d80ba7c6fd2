// Stands in for the maker's cross-platform performance tracker (com.didi.crossplatform.track.PTracker),
// which is not available here: each tracked item is written to the log with the tracker's common
// fields, and the items tracked are kept (trackedItems) in the order they came.
package com.didi.crossplatform.track

import android.util.Log
import com.didi.crossplatform.track.model.EngineItem
import com.didi.crossplatform.track.model.TrackConfig
import com.didi.crossplatform.track.model.TrackModel

class PTracker private constructor(private val common: Map<String, String>) {

    constructor(model: TrackModel) : this(model.parseMap())

    constructor(config: TrackConfig) : this(config.parseMap())

    fun track(item: EngineItem) {
        record(item.parseMap())
    }

    fun track(indicator: EngineItem.CommonIndicator, success: Boolean, errorMsg: String?, duration: Long) {
        record(mapOf("name" to indicator.key, "success" to success.toString(),
            "errorMsg" to (errorMsg ?: ""), "duration" to duration.toString()))
    }

    fun trackCommonEngineStart(indicator: EngineItem.CommonIndicator, extra: Map<String, Any>) {
        record(mapOf("name" to indicator.key, "stage" to "start") + extra.mapValues { it.value.toString() })
    }

    fun trackCommonEngineEnd(indicator: EngineItem.CommonIndicator, success: Boolean, errorMsg: String,
                             errorCode: Int, extra: Map<String, Any>) {
        record(mapOf("name" to indicator.key, "stage" to "end", "success" to success.toString(),
            "errorMsg" to errorMsg, "errorCode" to errorCode.toString()) + extra.mapValues { it.value.toString() })
    }

    private fun record(item: Map<String, String>) {
        val all = LinkedHashMap(common).apply { putAll(item) }
        synchronized(trackedItems) { trackedItems.add(all) }
        Log.i("PTracker", "track $all")
    }

    companion object {
        /** Every item tracked in this process, with the common fields of its tracker. */
        @JvmField
        val trackedItems: MutableList<Map<String, String>> = ArrayList()
    }
}
