/*
 * Gson target for the dialog message; getMsgJson returns the dialog as JSON text however it
 * arrived.
 */
package com.didi.sdk.business.core.home.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The DMC message of the home-centre dialog (type 991003): its "data" holds the dialog, as a JSON
 * object or as JSON text.
 */
class HomeCenterDialogMsg {

    @SerializedName("data")
    var data: JsonElement? = null

    /** The dialog's JSON, or null when the message carries none. */
    fun getMsgJson(): String? {
        val d = data ?: return null
        if (d.isJsonNull) return null
        // A string is already JSON text and is returned unquoted; an object is serialized.
        return if (d.isJsonPrimitive) d.asString else d.toString()
    }
}
