/*
 * Reads the speech-resource download settings from a remote toggle. It reports whether the feature
 * is allowed and whether tracking is on, and parses the download list from JSON. When no
 * experiment is attached, the list falls back to SpeechResDefaultConfig.
 */
package com.didi.speech.res.config

import android.text.TextUtils
import android.util.Log
import com.didi.speech.res.download.DownloadModel
import com.didi.speech.res.report.JsonUtil
import com.didi.speech.res.report.LogUtils
import com.didi.speech.res.report.SpeechConfigUtil
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object SpeechResConfig {
    private const val SPEECH_RES_CONFIG = "Android_detect_res_download"
    private const val KEY_RES_LIST = "resList"
    private const val KEY_ENABLE_TRACK = "resEnableTrack"

    fun allow(): Boolean {
        return SpeechConfigUtil.allow(SPEECH_RES_CONFIG)
    }

    /**
     * Whether resource tracking is enabled by the remote config (defaults to enabled).
     */
    fun enableTrack(): Boolean {
        // Any value other than 1, including 0, turns tracking off.
        return SpeechConfigUtil.getParam(SPEECH_RES_CONFIG, KEY_ENABLE_TRACK, 1).toInt() == 1
    }

    /**
     * Reads the resource download list from the remote config.
     */
    fun getDownloadResList(): List<DownloadModel> {
        val json = SPEECH_RES_CONFIG.let {
            SpeechConfigUtil.getParam(
                it, KEY_RES_LIST, SpeechResDefaultConfig.defaultResListConfig)
        }
        // The anonymous TypeToken keeps the generic element type at runtime, so Gson builds
        // DownloadModel items instead of untyped maps.
        val listType = object : TypeToken<List<DownloadModel>>() {}.type
        val resList: List<DownloadModel> = convertJSON(json, listType)
        LogUtils.d("download res list:$resList")
        return resList
    }

    private fun <T> convertJSON(json: String?, type: Type): List<T> {
        // Null or empty JSON returns a new empty list without calling the parser.
        if (TextUtils.isEmpty(json)) return ArrayList()
        var list: List<T>? = null
        // Every parse failure is logged and swallowed, so callers get an empty list instead of an
        // exception.
        try {
            list = JsonUtil.fromJson<List<T>>(json, type)
        } catch (error: Throwable) {
            LogUtils.e("config json error:" + Log.getStackTraceString(error))
        }
        return list ?: ArrayList()
    }
}
