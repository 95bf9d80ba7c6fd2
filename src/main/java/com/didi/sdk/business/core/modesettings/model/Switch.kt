/*
 * Gson reads the number under "switch" into switchValue, which is off when the key is absent.
 * isSwitchOn accepts only exactly 1, so a value such as 2 reads as off, and setSwitchOn writes
 * back only 0 or 1.
 */
package com.didi.sdk.business.core.modesettings.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A setting that can be switched on or off: "switch" is 1 when on.
 */
open class Switch : Serializable {

    @SerializedName("switch")
    var switchValue: Int = SWITCH_OFF

    fun isSwitchOn(): Boolean = switchValue == SWITCH_ON

    fun setSwitchOn(on: Boolean) {
        switchValue = if (on) SWITCH_ON else SWITCH_OFF
    }

    companion object {
        const val SWITCH_OFF = 0
        const val SWITCH_ON = 1
    }
}
