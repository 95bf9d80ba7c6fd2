// Stands in for the maker's React Native fork's API (com.facebook.drn.api.ITrace): toggles and tracking the runtime reads through the host.
package com.facebook.drn.api

interface ITrace {
    fun getApolloStatus(key: String, defaultStatus: Boolean): Boolean

    fun getApolloExperimentIntValue(toggleKey: String, paramKey: String, defaultExperimentValue: Int): Int

    fun getApolloExperimentStringValue(toggleKey: String, paramKey: String, defaultExperimentValue: String): String

    fun trace(eventId: String, attrs: Map<String, Any?>)

    fun hitGroup(toggleKey: String): String
}
