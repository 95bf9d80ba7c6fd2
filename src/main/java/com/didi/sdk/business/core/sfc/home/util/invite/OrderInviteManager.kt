/*
 * State shared across calls: pending holds the order being invited and its ResultDispatcher from
 * inviteAndJumpTravelDetail until a result arrives. dispatchInvite reads that pending invite, and
 * ResultDispatcher clears it. Loading is shown when the invite starts and again before the invite
 * request, and it is dismissed in ResultDispatcher on every outcome. Callers must start an invite
 * before dispatchInvite, or dispatchInvite only logs and returns.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.core.sfc.api.invite.IOrderInviteManager
import com.didi.sdk.business.core.sfc.api.invite.OnInviteResultListener
import com.didi.sdk.business.core.sfc.api.model.InviteParam
import com.didi.sdk.business.core.sfc.home.model.SFCInviteResponse
import com.didi.sdk.business.core.sfc.pre.SFCTravelBeforeDetailActivity
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Inviting a passenger's order: fetch the departure times the passenger accepts
 * (requestPsgStartTimeDialogInfo), let the driver pick one (PsgStartTimeResultHandler, then
 * TimeSelectCallback), send the invite (dispatchInvite) and open the travel's page. One invite runs
 * at a time; every outcome reaches the caller's OnInviteResultListener and the registered ones.
 */
object OrderInviteManager : IOrderInviteManager {

    /**
     * Tag for ErrorReporter entries from this manager.
     */
    private const val TAG = "InviteTravelManager"

    /**
     * Outcome of one invite of order oid; msg is the error to show, if any.
     */
    interface InviteListener {
        fun onResult(oid: String, success: Boolean, msg: String? = null)
    }

    private class PendingInvite(val oid: String, val listener: InviteListener)

    /**
     * A set, so registering the same listener twice keeps one entry. Copy-on-write iteration runs
     * on a snapshot, so a listener may unregister itself during forEach.
     */
    private val resultListeners = CopyOnWriteArraySet<OnInviteResultListener>()

    /**
     * Main-dispatcher scope, so the request for start times is launched on the main thread. It is
     * never cancelled here.
     */
    private val scope = MainScope()

    @Volatile
    private var pending: PendingInvite? = null

    override fun registerInviteResultListener(listener: OnInviteResultListener) {
        resultListeners.add(listener)
    }

    override fun unregisterInviteResultListener(listener: OnInviteResultListener) {
        resultListeners.remove(listener)
    }

    override fun inviteAndJumpTravelDetail(param: InviteParam?, listener: OnInviteResultListener?) {
        val oid = param?.oid
        val inviteListener = ResultDispatcher(listener)
        // A null or empty oid fails at once, reporting "" as the oid. Because pending is only set
        // after this check, its oid is never empty, and any running invite is left untouched.
        if (oid.isNullOrEmpty()) {
            ErrorReporter.getInstance().info(TAG, "invite fail: no oid")
            inviteListener.onResult("", false)
            return
        }
        // A new invite replaces whatever was pending before.
        pending = PendingInvite(oid, inviteListener)
        LoadingHelper.getInstance().showLoading()
        scope.launch {
            // param is non-null here, because a non-empty oid came from it.
            requestPsgStartTimeDialogInfo(oid,
                PsgStartTimeResultHandler(inviteListener, oid, param, param.seatCount, param.gvid))
        }
    }

    /**
     * Sends the invite of the order being invited; without one (no invite running) nothing is sent.
     */
    fun dispatchInvite(info: InviteInfo) {
        // A local copy, so both callbacks report this invite's oid and listener even if pending
        // changes meanwhile.
        val invite = pending
        if (invite == null) {
            ErrorReporter.getInstance().info(TAG, "invite fail: no invite running")
            return
        }
        LoadingHelper.getInstance().showLoading()
        val request = NetRequest.Builder()
            .path("dInvitePassenger")
            .baseUrl(AppConfig.getInstance().baseUrl)
            .param("oid", invite.oid)
            .param("departure_time", info.time)
            .param("seat_count", info.seatCount)
            .param("gvid", info.gvid)
            .param("from_name", info.fromName)
            .param("from_ids", info.fromIds)
            .param("to_name", info.toName)
            .param("to_ids", info.toIds)
            .build()
        NetClient.getInstance().execute(request, object : NetRequestCallback<SFCInviteResponse> {
            override fun onReceiveResponse(id: String?, value: SFCInviteResponse?) {
                // Success needs a response and errno 0. A null body counts as failure with no
                // message.
                if (value != null && value.errno == 0) {
                    invite.listener.onResult(invite.oid, true)
                    // The result is dispatched first, so loading is dismissed before the page
                    // opens. travelId may be null if data is absent.
                    SFCTravelBeforeDetailActivity.startTravelDetailPage(
                        AppContextProvider.getInstance().topActivity, value.data?.travelId, invite.oid)
                } else {
                    invite.listener.onResult(invite.oid, false, value?.errmsg)
                }
            }

            override fun onReceiveError(id: String?, error: BaseNetResponse?) {
                invite.listener.onResult(invite.oid, false, error?.errmsg)
            }
        })
    }

    /**
     * Ends the invite: hides the loading, shows the error, and tells the caller's listener and the
     * registered ones.
     */
    private class ResultDispatcher(private val listener: OnInviteResultListener?) : InviteListener {
        override fun onResult(oid: String, success: Boolean, msg: String?) {
            LoadingHelper.getInstance().dismissLoading()
            // Clears only when the result belongs to the pending order, so a late result for an
            // older invite cannot wipe a newer one.
            if (pending?.oid == oid) {
                pending = null
            }
            if (!success) {
                // The fail action runs only when there is a message. Error listeners are told
                // either way.
                if (!msg.isNullOrEmpty()) {
                    InviteFailAction(msg).invoke()
                }
                listener?.onInviteError()
                resultListeners.forEach { it.onInviteError() }
            }
            // Finish always arrives, after onInviteError when the invite failed.
            listener?.onInviteFinish()
            resultListeners.forEach { it.onInviteFinish() }
        }
    }
}
