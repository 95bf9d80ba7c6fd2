// Stands in for the maker's tracker model com.didi.crossplatform.track.model.EngineItem: one engine
// stage (name, category, description, success, status, duration).
package com.didi.crossplatform.track.model

class EngineItem {
    var category: String = ""
    var name: String = ""
    var desc: String = ""
    var success: Boolean = false
    var status: String = ""
    var duration: Long = 0

    fun parseMap(): MutableMap<String, String> = linkedMapOf(
        "category" to category, "name" to name, "desc" to desc, "success" to success.toString(),
        "status" to status, "duration" to duration.toString())

    enum class CommonIndicator(val key: String) {
        ENGINE_INIT("engine_init")
    }
}
