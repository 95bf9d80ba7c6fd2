// Stands in for the maker's tracker model com.didi.crossplatform.track.model.PerformanceList: items
// whose map holds each item's duration under its name (and its category under name_category).
package com.didi.crossplatform.track.model

class PerformanceList {
    private val items = ArrayList<PerformanceItem>()

    fun add(item: PerformanceItem) {
        items.add(item)
    }

    fun parseMap(): MutableMap<String, String> {
        val map = LinkedHashMap<String, String>()
        items.forEach {
            map[it.name] = it.duration.toString()
            map[it.name + "_category"] = it.category
            map[it.name + "_unit"] = it.unit
        }
        return map
    }
}
