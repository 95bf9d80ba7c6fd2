// Stands in for the maker's React Native fork's API (com.facebook.drn.api.GlobalData): values the runtime shares; keeps the android id.
package com.facebook.drn.api

object GlobalData {
    @Volatile
    var androidId: String? = null
        private set

    @JvmStatic
    fun setAndroidId(id: String?) {
        androidId = id
    }
}
