/*
 * Sends a request to move an order's departure point and applies the server's answer to the cached
 * current order. onRequestModifyDeparture sends the request. A response with non-null data and
 * errno 0 goes to handleModifyDepartureResult. That method checks that the cached order is
 * unfinished, has status 1 or lower and has the same order id. Only then does it overwrite the
 * order's pickup fields, speak the returned TTS text and broadcast the result.
 * parseModifyDepartureResult reads that result back out of the broadcast intent under the shared
 * extra key.
 */
package com.peltelin.driver.order_serving.modifydeparture

import android.content.Intent
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.TtsManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.StringUtils
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureMsg
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel
import com.peltelin.driver.order_serving.modifydeparture.request.ModifyDepartureRequest
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

object ModifyDepartureHelper {

    private const val BUNDLE_DATA_MODIFY_DEPARTURE = "bundle_data_modify_departure"

    const val ACTION_RECEIVE_MODIFY_DEPARTURE_RESULT = "action_departure_modified_by_passenger"
    const val TAG = "ModifyDepartureHelper -> "

    /**
     * Id of the last speech task, or -1 when none has started; it is kept so that a new
     * announcement stops the previous one.
     */
    private var mTtsTaskId = -1



    @JvmStatic
    fun parseModifyDepartureResult(intent: Intent): ModifyDepartureResultModel? {
        // Returns null when the extra is missing or holds another type, because the safe cast
        // yields null instead of throwing.
        return intent.getSerializableExtra(BUNDLE_DATA_MODIFY_DEPARTURE) as? ModifyDepartureResultModel
    }

    @JvmStatic
    fun onRequestModifyDeparture(msg: ModifyDepartureMsg?) {
        if (msg == null) return
        val request = ModifyDepartureRequest()
        request.request(msg.orderId, msg.departure, object : NetRequestCallback<ModifyDepartureResultModel?> {
            override fun onReceiveResponse(s: String?, response: ModifyDepartureResultModel?) {
                // Empty or failed responses are dropped here without logging; only transport
                // errors reach onReceiveError.
                if (response?.data == null || response.errno != 0) return
                handleModifyDepartureResult(response)
            }

            override fun onReceiveError(s: String?, baseNetResponse: BaseNetResponse?) {
                AppLogger.getInstance().info(TAG, "onRequestModifyDeparture error = " + baseNetResponse?.errno)
            }
        })
    }

    private fun handleModifyDepartureResult(result: ModifyDepartureResultModel?) {
        val order = OrderCache.getInstance().currentOrder
        if (order == null || order.isFinished) {
            AppLogger.getInstance().info(TAG, "onReceiveResponse -> runningOrder is null or finished")
            return
        }
        // Example: status 0 or 1 passes, while status 2 returns early and leaves the order
        // untouched.
        if (order.mStatus > 1) {
            AppLogger.getInstance().info(TAG, "onReceiveResponse -> runningOrder orderStatus = " + order.mStatus + ", not getPassenger")
            return
        }
        val responseOrderId = result?.data?.orderId
        if (!StringUtils.isEquals(responseOrderId, order.mOrderId)) {
            AppLogger.getInstance().info(TAG, "onReceiveResponse -> orderId not same")
            return
        }

        result?.data?.let {
            // Missing coordinates become 0.0 instead of keeping the old pickup point.
            order.mFromLat = it.lat ?: 0.0
            order.mFromLng = it.lng ?: 0.0
            order.mFromAddr = it.addr
            // The card names the pickup point by mFromName first, so the new point replaces it.
            order.mFromName = it.addr
            order.mFromPoiId = it.poiId
        }

        val ttsText = result?.data?.ttsText
        playTts(ttsText)
        // The broadcast is sent even when ttsText is empty and nothing is spoken.
        sendModifyDepartureResultBroadcast(result)
    }

    private fun playTts(text: String?) {
        if (StringUtils.isEmpty(text)) return
        if (mTtsTaskId != -1) {
            TtsManager.getInstance().stop(mTtsTaskId)
        }
        mTtsTaskId = TtsManager.getInstance().speak(text, 3)
    }

    private fun sendModifyDepartureResultBroadcast(result: ModifyDepartureResultModel?) {
        BroadcastUtil.sendLocalBroadcast(ACTION_RECEIVE_MODIFY_DEPARTURE_RESULT, { intent: Intent ->
            intent.putExtra(BUNDLE_DATA_MODIFY_DEPARTURE, result)
        })
    }


}
