/*
 * Gson model of the command. Both back_params and backParams fill backParams, and a missing key
 * leaves it null.
 */
package com.didi.sdk.business.core.safety.collect.model

import com.google.gson.annotations.SerializedName

/**
 * A collect command pushed by the server (DMC type 991006); backParams goes back unchanged in the
 * report the collection uploads.
 */
class CollectCmdMsg {
    @SerializedName(value = "back_params", alternate = ["backParams"])
    var backParams: String? = null
}
