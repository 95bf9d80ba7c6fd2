/*
 * Receives the passenger's chosen departure time from the picker and turns it into an invite,
 * unless an order is already in the order cache, in which case the listener gets a failure for
 * this order id.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.sfc.home.widget.TimePickerDialog
import com.didi.sdk.business.core.sfc.api.model.InviteParam

class TimeSelectCallback(private val listener: OrderInviteManager.InviteListener,
                         private val oid: String,
                         private val param: InviteParam?,
                         private val seatCount: Int?,
                         private val gvid: String?)
    : TimePickerDialog.OnTimeSelectListener {

    override fun onTimeSelected(time: Long, displayName: String) {
        // 避免处于抢单状态
        val order = BroadOrderBusinessService.getInstance().orderCache.order
        if (order != null) {
            ErrorReporter.getInstance().info("InviteTravelManager", "invite fail: ordercache isn't null，grab order conflict")
            listener.onResult(oid, false)
            return
        }
        // A null param leaves the from and to names and ids null; the selected time is passed on
        // as is, and displayName is not used.
        val inviteInfo = InviteInfo(param?.fromName, param?.fromIds,
            time, seatCount, gvid, param?.toName, param?.toIds)
        OrderInviteManager.dispatchInvite(inviteInfo)
    }
}
