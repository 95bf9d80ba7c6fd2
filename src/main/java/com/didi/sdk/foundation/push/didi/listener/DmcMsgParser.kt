/*
 * Turns a DMC message body into the receiver's payload and hands it back wrapped in a DmcMsg. It
 * reads, by reflection, the type argument the receiver's class gives DmcDiPushListener, then
 * parses with one shared Gson. An empty body, or a receiver whose type argument can't be found,
 * gives a DmcMsg with a null payload.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.google.gson.Gson
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Builds the DmcMsg a DMC receiver gets: the message's JSON body parsed (Gson) into the payload
 * type the receiver declares as DmcDiPushListener<T>; String receivers get the JSON text itself.
 */
internal object DmcMsgParser {
    private val gson = Gson()

    @Suppress("UNCHECKED_CAST")
    fun <T> parse(json: String?, listener: DmcDiPushListener<T>): DmcMsg<T> {
        if (json.isNullOrEmpty()) {
            return DmcMsg(null)
        }
        val type = payloadType(listener.javaClass) ?: return DmcMsg(null)
        // String receivers get the raw text unparsed. Every other type goes through Gson, which
        // throws on malformed JSON.
        if (type == String::class.java) {
            return DmcMsg(json as T)
        }
        return DmcMsg(gson.fromJson<T>(json, type))
    }

    private fun payloadType(cls: Class<*>): Type? {
        var c: Class<*>? = cls
        // Walks from the receiver's class up through its superclasses, checking the interfaces
        // each one declares directly; the first match wins.
        while (c != null && c != Any::class.java) {
            for (t in c.genericInterfaces) {
                find(t)?.let { return it }
            }
            c = c.superclass
        }
        return null
    }

    private fun find(t: Type): Type? {
        if (t is ParameterizedType) {
            val raw = t.rawType as Class<*>
            if (raw == DmcDiPushListener::class.java) {
                return t.actualTypeArguments[0]
            }
            if (DmcDiPushListener::class.java.isAssignableFrom(raw)) {
                return t.actualTypeArguments.firstOrNull()
            }
        } else if (t is Class<*>) {
            for (i in t.genericInterfaces) {
                find(i)?.let { return it }
            }
        }
        return null
    }
}
