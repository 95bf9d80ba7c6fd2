/*
 * Handles a trip detail reply. On success it speaks any returned play text and then calls
 * TripDetailUtil.clear. On a request error or a failed reply it shows the error message as a
 * toast.
 */
package com.peltelin.driver.order_serving.detour

import com.didi.sdk.business.api.VoicePlayer
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.StringUtils
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse
import com.peltelin.driver.order_serving.serving.util.TripDetailUtil
import com.peltelin.driver.util.ToastUtil

class DetourFinalDetailCallback : NetRequestCallback<NTripDetailResponse?> {

    override fun onReceiveResponse(
        s: String?,
        result: NTripDetailResponse?
    ) {
        handleTripDetail(s, result)
    }

    override fun onReceiveError(s: String?, response: BaseNetResponse) {
        ToastUtil.showToast(response.errmsg)
    }


    private fun handleTripDetail(
        method: String?,
        response: NTripDetailResponse?
    ) {
        // A null response is dropped without any toast.
        response ?: return
        // Success needs both data present and errno 0, so errno 0 with null data still toasts
        // errmsg.
        if (response.data != null && response.errno == 0) {
            if (!StringUtils.isEmpty(response.data.playTxt)) {
                VoicePlayer.getInstance().play(response.data.playTxt)
            }
            // clear runs even when playTxt is empty; only the voice depends on the text.
            TripDetailUtil.clear(null)
        } else {
            ToastUtil.showToast(response?.errmsg)
        }
    }
}
