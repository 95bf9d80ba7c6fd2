/*
 * Asks SFCChooseOrderBiz to cancel one travel id and hands the result to an anonymous subclass of
 * PreCancelTravelInfoCallback built with the view model.
 */
package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import com.didi.sdk.business.core.sfc.chooseorder.api.SFCChooseOrderBiz
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCCancelTravelResponse
import kotlinx.coroutines.CoroutineScope

internal class PreCancelTravelInfoAction(
    private val travelId: String,
    private val viewModel: SFCChooseOrderViewModel) {
    suspend fun invokeInScope(scope: CoroutineScope) {
        SFCChooseOrderBiz.cancelTravel(travelId, object : PreCancelTravelInfoCallback<SFCCancelTravelResponse>(viewModel) {})
    }
}
