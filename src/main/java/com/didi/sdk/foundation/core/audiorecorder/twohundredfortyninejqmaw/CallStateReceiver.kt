/*
 * Reports whether the device is in a call, counting a ringing or off-hook state as calling.
 */
package com.didi.sdk.foundation.core.audiorecorder.twohundredfortyninejqmaw

import android.content.Context
import android.telephony.TelephonyManager
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.peltelin.driver.util.SystemServiceUtil as ServiceUtil

class CallStateReceiver {

    companion object {

        private var sCurrCallState = TelephonyManager.CALL_STATE_IDLE

        fun isCalling(context: Context?): Boolean {
            val tm = context?.applicationContext?.let {
                ServiceUtil.getSystemService(it, Context.TELEPHONY_SERVICE)
            } as? TelephonyManager
            // Falls back to sCurrCallState, which nothing here changes from idle, when the context
            // is null, the service is unavailable or reading callState throws; the exception is
            // dropped, so the result is then false.
            var state = sCurrCallState
            if (tm != null) {
                try {
                    state = tm.callState
                    AudioRecordBizHolder.getLogger().info("CallStateReceiver -> 通话状态：$state")
                } catch (e: Exception) {
                }
            }
            return TelephonyManager.CALL_STATE_OFFHOOK == state || TelephonyManager.CALL_STATE_RINGING == state
        }

    }

}
