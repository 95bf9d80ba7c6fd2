/*
 * Listens for backend push messages of one fixed message type and passes each message's back
 * parameters to the collection manager to start a collection.
 */
package com.didi.sdk.business.core.safety.collect.push

import android.util.Log
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.safety.collect.SafetyCollectManager
import com.didi.sdk.business.core.safety.collect.model.CollectCmdMsg

/**
 * 监听后台下发的采集指令
 */
class SafetyCollectDmcDiPushListener : DmcDiPushListener<CollectCmdMsg> {
    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(991006)
    }

    override fun onReceived(dmcMsg: DmcMsg<CollectCmdMsg>) {
        Log.d("SafetyCollect", "收到安全采集指令: backParams=${dmcMsg.data.backParams}")
        // A missing backParams becomes an empty string, so startCollect is still called instead of
        // being skipped.
        SafetyCollectManager.startCollect(dmcMsg.data.backParams ?: "")
    }
}
