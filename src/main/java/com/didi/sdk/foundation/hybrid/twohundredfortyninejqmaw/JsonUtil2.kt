/*
 * Copies a JSON object's top-level entries into a new object with one extra pair, and turns a JSON
 * object into text; a failure while copying yields null, not an exception.
 */
package com.didi.sdk.foundation.hybrid.twohundredfortyninejqmaw

import org.json.JSONObject

class JsonUtil2 {
    companion object {
        @JvmStatic
        fun copyFrom(src: JSONObject?, extras: Pair<String, Any?>): JSONObject? {
            return runCatching {
                val result = JSONObject()
                src?.let {
                    val it = it.keys()
                    if (it != null) {
                        while (it.hasNext()) {
                            val key = it.next()
                            result.put(key, src.opt(key))
                        }
                    }
                }
                // Put last, so it replaces a copied key of the same name; a null src gives an
                // object holding only this pair.
                result.put(extras.first, extras.second)
                result
            }.getOrNull()
        }

        @JvmStatic
        fun toJsonString(json: JSONObject?): String? {
             return json?.toString()
        }
    }
}
