/*
 * Gson reads each field from its main key or its alternate, so both snake-case and camel-case
 * payloads fill it. Serializable lets it travel in Intents.
 */
package com.didi.sdk.business.core.smartcall.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An incoming security call pushed to the driver (DMC type 990005): the order it belongs to and
 * the phone line that calls.
 */
class SecurityCallEntity : Serializable {

    @SerializedName(value = "oid", alternate = ["order_id"])
    var oid: String? = null

    @SerializedName(value = "phone_id", alternate = ["phoneId"])
    var phoneId: String? = null

    @SerializedName(value = "phone_type", alternate = ["phoneType"])
    var phoneType: Int? = null
}
