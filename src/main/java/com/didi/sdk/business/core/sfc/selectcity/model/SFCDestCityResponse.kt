/*
 * Gson model of the destination-cities answer: data holds the nearby cities as an AroundCities row
 * and all cities as an address list. Any level is null when its field is missing from the JSON.
 */
package com.didi.sdk.business.core.sfc.selectcity.model

import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.selectcity.model.uimodel.AroundCities
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * Answer of dGetSfcDestCities: the destination cities, and those near the driver.
 */
class SFCDestCityResponse : BaseNetResponse() {

    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("recommend")
        var recommend: AroundCities? = null

        @SerializedName("cities")
        var cities: Cities? = null
    }

    class Cities {
        @SerializedName("addresses")
        var addresses: List<Address>? = null
    }
}
