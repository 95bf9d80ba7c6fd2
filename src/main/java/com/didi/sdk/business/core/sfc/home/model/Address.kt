/*
 * Gson model of a place, also passed between screens through Java serialization, so every field
 * type has to stay Serializable. Gson fills it through the no-arg constructor, so absent keys
 * leave the defaults: null for the texts and children, 0 for cityId, and 0.0 for lat and lng.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A place of the SFC pages: a city, a county or a business area, with its sub-places (children)
 * where the server sends them. The city picker hands it back to its caller as a Serializable extra.
 */
class Address : Serializable {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    /** Full pinyin of the name, lower case; the city picker fills it in when the server sends none. */
    @SerializedName("pinyin")
    var pinyin: String? = null

    @SerializedName("city_id")
    var cityId: Int = 0

    @SerializedName("lat")
    var lat: Double = 0.0

    @SerializedName("lng")
    var lng: Double = 0.0

    @SerializedName("children")
    var children: List<Address>? = null

    constructor()

    constructor(id: String?, name: String?) {
        this.id = id
        this.name = name
    }

    /**
     * Prints only id and name, leaving out the coordinates and children.
     */
    override fun toString(): String = "Address(id=$id, name=$name)"
}
