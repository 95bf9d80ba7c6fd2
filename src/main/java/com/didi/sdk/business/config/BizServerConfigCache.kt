/*
 * Values flow from save, which stores the object's toString text under one key, to config(), which
 * parses it back on each read. get drops JSON null, primitive drops arrays and objects, and the
 * typed getters convert inside runCatching, so a bad value becomes null or the default instead of
 * throwing.
 */
package com.didi.sdk.business.config

import android.content.Context
import android.content.SharedPreferences
import com.didi.sdk.business.api.ContextProvider
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

/**
 * 服务端配置的本地缓存：最近一次拉到的配置（接口 data 对象）以 JSON 文本存在 SharedPreferences
 * （文件 [PREFS]），读取时按 key 取值；缺 key 或类型不符时返回 null 或默认值。
 * 每次读取都从 SharedPreferences 取文本解析，同一文件的各个实例读到的总是最近一次保存的配置。
 */
class BizServerConfigCache @JvmOverloads constructor(private val prefsName: String = PREFS) {

    companion object {
        const val PREFS = "biz_server_config"
        private const val KEY_CONFIG = "config"
    }

    private val gson = Gson()

    /**
     * Null while ContextProvider has no app context; reads then see an empty config, and save
     * writes nothing.
     */
    private fun prefs(): SharedPreferences? =
        ContextProvider.getInstance().appContext?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    private fun config(): JsonObject {
        val text = prefs()?.getString(KEY_CONFIG, null) ?: return JsonObject()
        // Text that is not valid JSON or not an object, such as a stored array, throws inside
        // runCatching and falls back to an empty object, so a corrupt cache reads as empty.
        return runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: JsonObject()
    }

    /** 用服务端新下发的配置整体替换缓存 */
    fun save(newConfig: JsonObject) {
        prefs()?.edit()?.putString(KEY_CONFIG, newConfig.toString())?.apply()
    }

    private fun get(key: String): JsonElement? = config().get(key)?.takeIf { !it.isJsonNull }

    private fun primitive(key: String): JsonPrimitive? = get(key)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive

    fun getString(key: String): String? = primitive(key)?.asString

    /**
     * A string primitive such as "12" converts through asLong to 12; one such as "abc" throws
     * NumberFormatException, which is caught, so defValue is returned.
     */
    @JvmOverloads
    fun getLong(key: String, defValue: Long = 0L): Long =
        primitive(key)?.let { runCatching { it.asLong }.getOrNull() } ?: defValue

    @JvmOverloads
    fun getInt(key: String, defValue: Int = 0): Int =
        primitive(key)?.let { runCatching { it.asInt }.getOrNull() } ?: defValue

    fun getJsonObject(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject

    /** key 下的 JSON 数组按 type 解析；缺 key、不是数组或解析失败返回 null */
    fun getList(key: String, type: Type): List<*>? {
        val array = get(key)?.takeIf { it.isJsonArray } ?: return null
        return runCatching { gson.fromJson<Any>(array, type) as? List<*> }.getOrNull()
    }
}
