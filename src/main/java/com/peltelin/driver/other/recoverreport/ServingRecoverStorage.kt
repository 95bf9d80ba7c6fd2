/*
 * Keeps the killed-while-serving report's data in a private SharedPreferences file, read and
 * written through static accessors. Writes use apply(), which is asynchronous. Every accessor
 * falls back to a default when no app context exists.
 */
package com.peltelin.driver.other.recoverreport

import android.content.Context
import android.content.SharedPreferences
import com.didi.sdk.business.api.AppContextProvider

/**
 * What the killed-while-serving report keeps across process deaths (SharedPreferences
 * "serving_recover_storage"): the serving order ids (comma-separated), their travel id and the
 * last time (seconds) the app was seen alive while serving.
 */
object ServingRecoverStorage {

    private const val NAME = "serving_recover_storage"
    private const val KEY_OIDS = "oids"
    private const val KEY_TRAVEL_ID = "travel_id"
    private const val KEY_LAST_TIME = "last_time"

    /**
     * Fetched anew on each access. It is null without an app context, so getters return their
     * defaults and setters write nothing.
     */
    private val prefs: SharedPreferences?
        get() = AppContextProvider.getInstance().appContext?.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /** The stored order ids, "" when none. */
    @JvmStatic
    fun getOids(): String = prefs?.getString(KEY_OIDS, "") ?: ""

    @JvmStatic
    fun setOids(oids: String?) {
        // Writing null removes the key, after which getOids returns "".
        prefs?.edit()?.putString(KEY_OIDS, oids)?.apply()
    }

    /** The stored travel id, or null. */
    @JvmStatic
    fun getTravelId(): String? = prefs?.getString(KEY_TRAVEL_ID, null)

    @JvmStatic
    fun setTravelId(travelId: String?) {
        prefs?.edit()?.putString(KEY_TRAVEL_ID, travelId)?.apply()
    }

    /** Stores the last time (seconds) the app was alive while serving. */
    @JvmStatic
    fun setLastTime(lastTime: Long) {
        // Overwrites the previous value. Only the latest alive time is kept.
        prefs?.edit()?.putLong(KEY_LAST_TIME, lastTime)?.apply()
    }

    /** The last stored alive time (seconds): about when the process was killed; 0 when none. */
    @JvmStatic
    fun getLastKillTimestamp(): Long = prefs?.getLong(KEY_LAST_TIME, 0L) ?: 0L
}
