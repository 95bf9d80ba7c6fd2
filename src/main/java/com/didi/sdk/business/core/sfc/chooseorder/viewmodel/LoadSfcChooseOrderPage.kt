/*
 * Requests the choose-order page for a travel id and routes the result to a callback bound to this
 * view model.
 */
package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import com.didi.sdk.business.core.sfc.chooseorder.api.SFCChooseOrderBiz

internal suspend fun SFCChooseOrderViewModel.loadSfcChooseOrderPage(travelId: String) {
    SFCChooseOrderBiz.getSfcChooseOrderPage(travelId, SfcChooseOrderPageCallback(this))
}
