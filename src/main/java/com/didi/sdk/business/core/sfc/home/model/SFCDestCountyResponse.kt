/*
 * Gson model; the counties come under the key info as Address objects. value is only a second name
 * for that list and is null when the key is absent.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * Answer of dGetDestCountyInfo: the counties of the destination city.
 */
class SFCDestCountyResponse : BaseNetResponse() {

    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("info")
        var info: List<Address>? = null

        /** The same list under the name older callers read. */
        val value: List<Address>?
            get() = info
    }
}
