package com.didi.sdk.business.core.msg.handler

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.Schedulers
import com.google.gson.Gson
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Hands messages pushed for the home page on: keeps the latest one, calls the registered
 * listeners on the main thread and sends the local broadcast [ACTION_HOME_MSG] with the message as
 * JSON in [EXTRA_HOME_MSG].
 */
object HomeMsgHandler {

    private const val TAG = "HomeMsgHandler"

    const val ACTION_HOME_MSG = "action_home_msg"
    const val EXTRA_HOME_MSG = "home_msg"

    interface HomeMsgListener {
        fun onHomeMsg(msg: HomeMsg)
    }

    private val listeners = CopyOnWriteArraySet<HomeMsgListener>()

    @Volatile
    private var latestMsg: HomeMsg? = null

    @JvmStatic
    fun handleMsg(msg: HomeMsg) {
        AppLogger.getInstance().info(TAG, "handleMsg: id = ${msg.mMsgId}, uid = ${msg.mUid}")
        latestMsg = msg
        Schedulers.runOnMainThread(Runnable {
            for (listener in listeners) {
                listener.onHomeMsg(msg)
            }
        })
        val json = Gson().toJson(msg)
        BroadcastUtil.sendLocalBroadcast(ACTION_HOME_MSG, { it.putExtra(EXTRA_HOME_MSG, json) })
    }

    /** The last message handled in this process, or null. */
    @JvmStatic
    fun getLatestMsg(): HomeMsg? = latestMsg

    @JvmStatic
    fun registerListener(listener: HomeMsgListener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun unregisterListener(listener: HomeMsgListener) {
        listeners.remove(listener)
    }
}
