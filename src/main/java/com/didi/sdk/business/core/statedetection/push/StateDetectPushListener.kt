/*
 * Filters and forwards check-result pushes. getTargetMsgType names the type this listener answers
 * to. onReceived logs each message, drops empty ones and passes the rest to block unchanged.
 */
package com.didi.sdk.business.core.statedetection.push

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.notify.CommonDiPushListener
import com.didi.sdk.tools.utils.StringUtils

/**
 * Receives the pushed result of a listening check (a common push message whose text is the
 * PushMessage JSON) and hands the text to block, on the push thread.
 */
class StateDetectPushListener(private val block: (String) -> Unit) : CommonDiPushListener {

    companion object {
        private const val TAG = "StateDetectPushListener -> "

        /**
         * Common push type of the check result. The tree names no number for it; this is the value
         * the module answers to.
         */
        const val MSG_TYPE_STATE_DETECT_RESULT = 2090
    }

    override fun onReceived(msg: String?) {
        AppLogger.getInstance().info(TAG, "commonMsgType = $targetMsgType, data = $msg")
        if (StringUtils.isEmpty(msg)) {
            return
        }
        // block is called directly, on whatever thread delivered the push; the fragment moves it
        // to the main thread.
        block(msg!!)
    }

    override fun getTargetMsgType(): Int = MSG_TYPE_STATE_DETECT_RESULT
}
