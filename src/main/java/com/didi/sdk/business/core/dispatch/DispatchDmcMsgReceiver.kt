/*
 * Handles one push message type. A message carrying a hook dialog is shown and handling stops
 * there. Otherwise the dispatch id decides whether to refresh the waiting screen already on top or
 * start a new one, and any envelope pop-up is passed along as JSON.
 */
package com.didi.sdk.business.core.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.notify.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.dispatch.activity.DispatchWaitActivity
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.business.core.dispatch.util.DispatchDialogUtils
import com.google.gson.Gson

/**
 * The dispatch message (DMC [MSG_TYPE]). A message whose hookInfo holds a dialog shows that dialog
 * over the screen on top, and nothing more. Any other message of a dispatch brings the driver to
 * it: the waiting screen (DispatchWaitActivity, which polls the dispatch detail and shows the
 * envelope pop-up the message carries); when that screen already shows the same dispatch, its
 * detail is fetched again and the envelope is shown over it.
 */
class DispatchDmcMsgReceiver : DmcDiPushListener<DispatchDmcData.Data> {

    override fun onReceived(dmcMsg: DmcMsg<DispatchDmcData.Data>) {
        // Messages without data are dropped before anything is logged.
        val data = dmcMsg.data ?: return
        AppLogger.getInstance().info(TAG, "msgType = $MSG_TYPE, dispatch = ${data.dispatchId}, status = ${data.dispatchStatus}")
        val top = AppContextProvider.getInstance().topActivity
        val hookInfo = DispatchDialogUtils.getDmcHookInfo(dmcMsg)
        if (hookInfo != null) {
            // With no activity on top, the hook dialog is dropped, and handling still ends here.
            top?.let { DispatchDialogUtils.showCommonDialog(it, hookInfo) }
            return
        }
        val dispatchId = data.dispatchId
        if (dispatchId.isNullOrEmpty()) {
            return
        }
        // The same dispatch is already on top, so it is refreshed in place instead of stacking a
        // second waiting screen; a different dispatch id falls through and starts a new one.
        if (top is DispatchWaitActivity && dispatchId == top.intent.getStringExtra(DispatchWaitActivity.EXTRA_DISPATCH_ID)) {
            // Takes the activity's existing view model, so the refresh reaches the screen's own
            // observers.
            ViewModelProvider(top)[DispatchViewModel::class.java].getPollDispatchDetailData(dispatchId, null)
            data.popInfo?.let { DispatchDialogUtils.showEnvelopeDialog(top.supportFragmentManager, top, it) }
            return
        }
        // Prefers the top activity and falls back to the application context; the message is
        // dropped when neither exists.
        val context: Context = top ?: AppContextProvider.getInstance().appContext ?: return
        val intent = Intent(context, DispatchWaitActivity::class.java)
            .putExtra(DispatchWaitActivity.EXTRA_DISPATCH_ID, dispatchId)
        // The pop info travels as JSON text, which DispatchWaitActivity parses back in onCreate.
        data.popInfo?.let { intent.putExtra(DispatchWaitActivity.EXTRA_POP_INFO, Gson().toJson(it)) }
        // Starting an activity from a context that isn't an activity needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Registers interest in MSG_TYPE only.
     */
    override fun getTargetMsgTypes(): IntArray = intArrayOf(MSG_TYPE)

    companion object {
        private const val TAG = "DispatchDmcMsgReceiver"

        /** The DMC message id of a dispatch. */
        const val MSG_TYPE = 991007
    }
}
