/*
 * Static helpers around the car online state: a microphone permission check against the current
 * top activity, and applying a get-online-status reply, which either ends the off state or sets
 * the online flag, updates the location report biz status and sends a local broadcast.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.AppContextProvider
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
                AppContextProvider.getInstance().topActivity,
                null
            )
        }
        @JvmStatic
        fun handleGetOnlineResponse(resp: OnlineStateBusinessServiceProvider.GetOnlineStatusResponse?) = resp?.takeIf { it.errno == 0 }?.data?.let { data ->
            val carState = CarStatusManager.getInstance()
            if (data.needOffline == 1) {
                carState.endOff(false, 3, 99, true, false, false, null)
            } else {
                // Any isOnline value other than 1 counts as offline.
                carState.setOnline(data.isOnline == 1)
                // The biz status is read back after setOnline so it follows the state just applied.
                LocationReportBusinessService.getInstance().setBizStatus(if (carState.isOnline) 9999 else 10000)
                BroadcastUtil.sendLocalBroadcast(if (carState.isOnline) {
                    "action_start_off_success"
                } else {
                    "action_car_status_off"
                }, { it.putExtra("recordProtocolFlag", data.isRecordPermission) })
            }
        }
    }
}
