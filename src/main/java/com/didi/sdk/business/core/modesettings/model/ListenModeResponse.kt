/*
 * Gson maps the answer's "data" object onto a CountyOrder, left null when absent, while errno and
 * errmsg come from BaseNetResponse.
 */
package com.didi.sdk.business.core.modesettings.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * Answer of the listening mode request: the setting items of the driver's listening mode (the
 * county orders among them).
 */
class ListenModeResponse : BaseNetResponse() {

    @SerializedName("data")
    var data: CountyOrder? = null
}
