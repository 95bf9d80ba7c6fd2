/*
 * A process-wide singleton, and @JvmStatic lets Java callers reach each field as a plain static. A
 * null field means the driver has not chosen that value yet. buildHeadInfo merges the fields with
 * the latest index answer on every head rebuild. clear resets all of them, so the next form starts
 * from the index again.
 */
package com.didi.sdk.business.core.sfc.home.util

import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.uimodel.HeadModel

/**
 * The publish form of the SFC home page as the driver fills it in (start, destination, time, car
 * and seats). It outlives the page's list rebuilds and is cleared once the travel is published.
 */
object SFCHomeInfoManager {

    @JvmStatic
    var fromAddress: Address? = null

    @JvmStatic
    var toAddress: Address? = null

    @JvmStatic
    var departureTime: Long? = null

    @JvmStatic
    var seatCount: Int? = null

    @JvmStatic
    var carItem: ConfirmInfo.CarItem? = null

    /**
     * The head as the index describes it, with the driver's choices; the start falls back to the
     * index's start place.
     */
    @JvmStatic
    fun buildHeadInfo(indexData: SFCIndexResponse.IndexData): HeadModel = HeadModel(
        title = indexData.title,
        subtitle = indexData.subtitle,
        publishButtonText = indexData.publishButtonText,
        fromAddress = fromAddress ?: indexData.fromAddress,
        toAddress = toAddress,
        departureTime = departureTime,
        seatCount = seatCount,
        carItem = carItem,
        confirmInfo = indexData.confirmInfo
    )

    @JvmStatic
    fun clear() {
        // Every choice goes back to null. The next buildHeadInfo then shows the index's start and
        // an empty destination, time, seats and car.
        fromAddress = null
        toAddress = null
        departureTime = null
        seatCount = null
        carItem = null
    }
}
