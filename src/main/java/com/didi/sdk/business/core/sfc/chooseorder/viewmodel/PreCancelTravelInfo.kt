/*
 * Requests pre-cancel info for a travel id and hands the result back to this view model.
 */
package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import com.didi.sdk.business.core.sfc.chooseorder.api.SFCChooseOrderBiz
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCPreCancelTravelResponse

internal suspend fun SFCChooseOrderViewModel.preCancelTravelInfo(travelId: String) {
    // The anonymous subclass adds no overrides, so all of the result handling comes from the base
    // callback.
    SFCChooseOrderBiz.getPreCancelTravelInfo(travelId, object : PreCancelTravelInfoCallback<SFCPreCancelTravelResponse>(this) {})
}
