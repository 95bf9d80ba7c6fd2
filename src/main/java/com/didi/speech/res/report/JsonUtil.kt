/*
 * One shared Gson reads every config; a null or empty json string yields null.
 */
package com.didi.speech.res.report

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Gson reading for the speech resource config; parse errors are thrown to the caller.
 */
object JsonUtil {
    private val gson = Gson()

    fun <T> fromJson(json: String?, type: Type): T? = gson.fromJson<T>(json, type)
}
