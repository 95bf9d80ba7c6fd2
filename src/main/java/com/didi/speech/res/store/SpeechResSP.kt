/*
 * Each resource is stored as Gson JSON under a kind prefix plus the resource type, so TTS and
 * assistant entries of the same type never collide. A read falls back to a fresh empty object both
 * for an absent key and for stored JSON that no longer parses. Writes use apply, so they return
 * before the file is written.
 */
package com.didi.speech.res.store

import android.content.Context
import android.content.SharedPreferences
import com.didi.sdk.business.api.AppContextProvider
import com.google.gson.Gson

/**
 * The downloaded speech resources, one JSON entry per resource type in the SharedPreferences file
 * "speech_res_sp". A type never stored reads as an empty entry (no path, version 0).
 */
class SpeechResSP private constructor() {

    @Volatile
    private var context: Context? = null
    private val gson = Gson()

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /**
     * Looked up on each access; before init it uses the app context from AppContextProvider.
     */
    private val prefs: SharedPreferences
        get() = (context ?: AppContextProvider.getInstance().appContext)
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * For example, resType "offline" reads the key "tts_res_offline".
     */
    fun getTtsRes(resType: String): TTSRes = read(KEY_TTS + resType, TTSRes::class.java) ?: TTSRes()

    fun putTtsRes(resType: String, res: TTSRes) = write(KEY_TTS + resType, res)

    fun getAssistantRes(resType: String): AssistantRes =
        read(KEY_ASSISTANT + resType, AssistantRes::class.java) ?: AssistantRes()

    fun putAssistantRes(resType: String, res: AssistantRes) = write(KEY_ASSISTANT + resType, res)

    private fun <T> read(key: String, type: Class<T>): T? {
        val json = prefs.getString(key, null) ?: return null
        return try {
            gson.fromJson(json, type)
        } catch (e: RuntimeException) {
            null
        }
    }

    private fun write(key: String, value: Any) {
        prefs.edit().putString(key, gson.toJson(value)).apply()
    }

    companion object {
        const val PREFS_NAME = "speech_res_sp"
        private const val KEY_TTS = "tts_res_"
        private const val KEY_ASSISTANT = "assistant_res_"

        val instance: SpeechResSP by lazy { SpeechResSP() }
    }
}
