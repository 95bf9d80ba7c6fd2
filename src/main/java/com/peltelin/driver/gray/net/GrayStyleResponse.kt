/*
 * Gson maps the response's data object onto Data; a missing data object leaves null, and a missing
 * flag leaves false.
 */
package com.peltelin.driver.gray.net

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * Answer of getIndexGrayStyle: whether the app is shown in the grey (mourning) style.
 */
class GrayStyleResponse : BaseNetResponse() {

    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("is_grey_style")
        var isGreyStyle: Boolean = false
    }
}
