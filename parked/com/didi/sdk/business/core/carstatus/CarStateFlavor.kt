package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.GlobalContext
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.tools.BroadcastUtil

class CarStateFlavor {
    companion object{
        @JvmStatic
        fun checkMicPermission() {
            AudioRecordService.getInstance().checkMicPermission(
                1,
                GlobalContext.getInstance().context,
                null
            )
        }
        @JvmStatic
        fun handleGetOnlineResponse(resp: OnlineStateBusinessServiceProvider.GetOnlineStatusResponse?) = resp?.takeIf { it.errno == 0 }?.data?.let { data ->
            val carState = CarStatusManager.getInstance()
            // needOffline takes precedence: the car is ended off and online state and broadcasts
            // below are skipped.
            if (data.needOffline == 1) {
                carState.endOff(false, 3, 99, true, false, false, null)
            } else {
                carState.setOnlineState(data.isOnline == 1)
                // Interval is read back after setOnlineState so it follows the state just applied.
                LocationReportBusinessService.getInstance().setReportInterval(if (carState.isOnline) 9999 else 10000)
                // The broadcast carries isRecordPermission as recordProtocolFlag for either
                // action.
                BroadcastUtil.sendBroadcast(if (carState.isOnline) {
                    "action_start_off_success"
                } else {
                    "action_car_status_off"
                }, { it.putExtra("recordProtocolFlag", data.isRecordPermission) })
            }
        }
    }
}
