/*
 * Turns a success flag and travel id into navigation from the home fragment; invoking it and
 * calling handleSuccess behave the same.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import com.didi.sdk.business.core.sfc.chooseorder.view.SFCChooseOrderActivity
import com.didi.sdk.business.core.sfc.home.model.events.TravelSuccessEvent
import org.greenrobot.eventbus.EventBus

class TravelIdCallback(
    private val fragment: SFCHomeFragment,
) : (Boolean, String) -> Unit {
    override fun invoke(isSuccess: Boolean, travelId: String) {
        handleSuccess(isSuccess, travelId)
    }

    fun handleSuccess(isSuccess: Boolean, travelId: String) {
        // Failure is ignored; on success the event is posted before the choose-order screen is
        // opened with the id.
        if (isSuccess) {
            EventBus.getDefault().post(TravelSuccessEvent())
            startChooseFlight(fragment, travelId)
        }
    }

    private fun startChooseFlight(fragment: SFCHomeFragment, travelId: String) {
        // 打开选择订单页面
        SFCChooseOrderActivity.start(fragment.context, travelId)
    }
}
