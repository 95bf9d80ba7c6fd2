/*
 * Serializable holder passed from the activity's intent to the fragment's arguments; every id is
 * optional and may be null.
 */
package com.didi.sdk.business.core.sfc.pre.model

import java.io.Serializable

/**
 * What the pre-trip page shows of a travel or of a passenger's card; cardHeight is the measured
 * height of the page's card, which the map area is fitted to.
 */
class SFCTravelBeforeDetailInfo(
    var travelId: String? = null,
    var oid: String? = null,
    var passengerName: String? = null,
    var cardId: String? = null
) : Serializable {
    /**
     * Zero until measured, and not a constructor parameter, so the launch paths never set it.
     */
    var cardHeight: Int = 0
}
