/*
 * Gson model; the areas come under the key area as Address objects whose children hold the
 * sub-areas. value reads that same list.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * Answer of dBusinessArea: the popular business areas of the city, each with its sub-areas.
 */
class SFCBusinessAreaResponse : BaseNetResponse() {

    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("area")
        var area: List<Address>? = null

        /** The same list under the name older callers read. */
        val value: List<Address>?
            get() = area
    }
}
