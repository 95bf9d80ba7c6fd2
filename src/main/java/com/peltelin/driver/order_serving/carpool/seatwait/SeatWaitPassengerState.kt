/*
 * A seat-based waiting-for-passenger state. It keeps the base state's enter, exit and charge
 * handling, logs on entry and exit, and sends a local broadcast asking for a route plan query once
 * a begin-charge response has been handled.
 */
package com.peltelin.driver.order_serving.carpool.seatwait

import android.content.Intent
import android.os.Bundle
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.peltelin.driver.order_serving.serving.model.NOrderBeginChargeResponse
import com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger.BaseWaitPassengerState

class SeatWaitPassengerState : BaseWaitPassengerState() {

    override fun onEnter(data: Bundle?) {
        super.onEnter(data)
        AppLogger.getInstance().info("SeatWaitPassengerState enter")
    }

    override fun exit() {
        super.exit()
        AppLogger.getInstance().info("SeatWaitPassengerState exit")
    }

    override fun handleChargeResponse(
        response: NOrderBeginChargeResponse?,
        requestOid: String?
    ) {
        // The broadcast goes out only after the base handling returns, and it is sent even when
        // the response is null.
        super.handleChargeResponse(response, requestOid)
        val intent = Intent("action_route_plan_query")
        BroadcastUtil.sendLocalBroadcast(intent)
    }
}
