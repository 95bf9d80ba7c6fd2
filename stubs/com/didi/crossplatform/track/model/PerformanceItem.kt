// Stands in for the maker's tracker model com.didi.crossplatform.track.model.PerformanceItem: one
// measured item (category, name, duration and unit).
package com.didi.crossplatform.track.model

class PerformanceItem {
    var category: String = ""
    var name: String = ""
    var duration: Long = 0
    var unit: String = ""
}
