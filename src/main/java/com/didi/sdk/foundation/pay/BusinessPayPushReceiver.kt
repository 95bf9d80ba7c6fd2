/*
 * Handles pay push messages by reading the order id and dropping empty ids or a repeat of the last
 * handled one. It then records the id, passes the message to PayView and reports a successful
 * payment to each registered pay listener. The last id is kept in a companion field shared by
 * every instance.
 */
package com.didi.sdk.foundation.pay

import android.text.TextUtils
import com.didi.sdk.business.api.PayView
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.push.didi.listener.PayDiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.tools.ViewStyleUtils
import com.squareup.wire.Wire

@com.didichuxing.foundation.spi.annotation.ServiceProvider(DiPushListener::class)
class BusinessPayPushReceiver : PayDiPushListener() {
    override fun onReceived(wire: Wire, msg: DriverMsgPayReq) {
        // Wire.get returns the empty default when oid is null, and validOrderId rejects that
        // value.
        val oid = Wire.get(msg.oid, "")
        if (validOrderId(oid)) {
            refreshLatestOid(oid)

            PayView.getInstance().handlePayMsg(msg)

            dispatchGotPaied(oid)
        }
    }

    companion object {
        private var sLastPushPayMsgOid: String = ""

        // Ignores empty ids and repeats of the last handled pay push.
        private fun validOrderId(oid: String?) = !TextUtils.isEmpty(oid) && !TextUtils.equals(oid, sLastPushPayMsgOid)

        private fun refreshLatestOid(oid: String) {
            val service = OrderServingService.getInstance()
            // The id is stored only when it matches a current serving order, so repeated pushes
            // for other orders are handled again.
            if (service.getServingOrders().findOrder(oid) != null) {
                sLastPushPayMsgOid = oid
            }
        }

        private fun dispatchGotPaied(oid: String) {
            val msg = ViewStyleUtils.getString(R.string.has_paied)
            for (pli in PayServiceProviderImpl.listeners) {
                pli.onPayResult(oid, true, msg)
            }
        }
    }
}
