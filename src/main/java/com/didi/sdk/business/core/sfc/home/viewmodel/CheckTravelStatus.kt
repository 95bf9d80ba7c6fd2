/*
 * Starts a travel status check for the given id and reports its outcome to block through
 * CheckTravelStatusCallback.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz

internal suspend fun checkTravelStatus(
    travelId: String, block: (Boolean, Int?, String?) -> Unit
) {
    SFCHomeBiz.checkTravelStatus(travelId, CheckTravelStatusCallback(block))
}
