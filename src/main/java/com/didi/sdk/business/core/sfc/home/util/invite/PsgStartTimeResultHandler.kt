/*
 * Handles the result of the time-picker request by checking the departure window it returns and,
 * if the window is valid, showing the time picker dialog. The picker's selection goes to
 * TimeSelectCallback along with the order id, invite parameters, seat count and gvid held here.
 * Each rejected case reports failure to the listener once and returns, so the dialog appears only
 * when every check passes.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import com.didi.sdk.business.core.sfc.home.widget.TimePickerDialog
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.getString
import com.didi.sdk.business.core.sfc.api.model.InviteParam

class PsgStartTimeResultHandler(private val listener: OrderInviteManager.InviteListener,
                                private val oid: String,
                                private val param: InviteParam?,
                                private val seatCount : Int?,
                                private val gvid: String?)
    : (SFCTimePickerResponse.DialogInfo?, String?) -> Unit{

    override fun invoke(dialogInfo: SFCTimePickerResponse.DialogInfo?, errorMsg: String?) {
        if (dialogInfo == null) {
            ErrorReporter.getInstance().info("InviteTravelManager", "invite fail: call dGetSfcTimePicker api fail")
            // 调用时间选择接口失败
            listener.onResult(oid, false, errorMsg)
            return
        }
        // An empty departureTimes list is treated like a missing one. With one entry, start
        // equals end.
        val psgDepartureStartTime = dialogInfo.departureTimes?.firstOrNull()
        val psgDepartureEndTime = dialogInfo.departureTimes?.lastOrNull()
        if (psgDepartureStartTime == null || psgDepartureEndTime == null) {
            ErrorReporter.getInstance().info("InviteTravelManager", "invite fail: departureRange start or end is null")
            listener.onResult(oid, false)
            return
        }
        // Only the first and last entries are compared, so the entries in between are never
        // checked for order.
        if (psgDepartureStartTime > psgDepartureEndTime) {
            ErrorReporter.getInstance().info("InviteTravelManager", "invite fail: departureRange start > end")
            listener.onResult(oid, false)
            return
        }
        val start = dialogInfo.departureRange?.startTime
        if (start != null) {
            // The range start may be earlier than the first listed departure time but must not be
            // after the last one; for example, a start of 1200 with times running 900 to 1100 is
            // rejected.
            if (start > psgDepartureEndTime) {
                ErrorReporter.getInstance().info("InviteTravelManager", "invite fail: departureRange start > end")
                listener.onResult(oid, false)
                return
            }
        }
        val timePickerInfo = dialogInfo.timePickerInfo
        // 弹出时间选择框
        val title = if (!TextUtil.isEmpty(timePickerInfo?.title)) timePickerInfo?.title else
            getString(R.string.hh_sfc_home_departure_time_invite_title)

        TimePickerDialog.show(
            TimePickerDialog.Params(
                title,
                dialogInfo.departureRange?.rangeTimes,
                timePickerInfo?.subtitle,
                dialogInfo.departureTimes,
                startTime = dialogInfo.departureRange?.startTime
            ),
            null,
            TimeSelectCallback(listener, oid, param, seatCount, gvid))
    }
}
