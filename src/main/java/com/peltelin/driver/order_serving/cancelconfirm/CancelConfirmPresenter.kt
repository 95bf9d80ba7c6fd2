/*
 * Backs the cancel-confirmation page and decides when that page must close. cancelOrder passes a
 * non-null order id to OrderCancelHelper. handlerReceiver maps broadcast actions to
 * m_.closePage(). Cancellation by the driver or the passenger closes the page directly.
 * Safety-tip, destination-change and departure-change actions close it only if the order provider
 * still finds an order for the id taken from the intent.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.didi.sdk.business.api.serving.ServingService
import com.didi.sdk.business.view.base.PresenterGroup
import com.peltelin.driver.order_serving.modifydeparture.ModifyDepartureHelper
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel
import com.peltelin.driver.order_serving.serving.util.OrderCancelHelper

class CancelConfirmPresenter(context: Context?, bundle: Bundle?) : PresenterGroup<CancelConfirmFragment?>(context, bundle) {
    fun cancelOrder(oid: String?) {
        if (oid != null) {
            // The second and third arguments are always null here.
            OrderCancelHelper.cancelOrder(oid, null, null)
        }
    }

    fun handlerReceiver(intent: Intent?) {
        val action: String
        // An intent that is null or has no action returns at once, so no branch runs.
        action = intent?.action ?: return
        var oid: String? = null
        // Every branch except action_serial_view_show uses m_ with !!, so m_ must be set before
        // these actions arrive.
        when (action) {
            "action_order_canceled_by_driver" -> m_!!.closePage()
            "action_order_cancel_by_passenger" -> m_!!.closePage()
            "action_show_order_safety_tips" -> {
                // The order id is read from the params_oid extra; if it is absent, orderId is
                // null.
                val orderId = intent.getStringExtra("params_oid")
                val orderDetailInf = ServingService.getInstance().getOrderProvider().getOrder(orderId)
                if (orderDetailInf != null) {
                    m_!!.closePage()
                }
            }
            "action_request_modify_destination" -> {
                // The safe cast makes a missing or wrongly typed dataModel extra give a null oid.
                val dataModel = intent.getSerializableExtra("dataModel") as? RequestModifyDestinationModel
                oid = dataModel?.oid
                val job = ServingService.getInstance().getOrderProvider().getOrder(oid)
                if (job != null) {
                    m_!!.closePage()
                }
            }
            "action_destination_modified_by_passenger" -> {
                val model = ModifyDestinationHelper.parseModifyDestinationResult(intent)
                oid = model?.oid
                val orderDetailInf = ServingService.getInstance().getOrderProvider().getOrder(oid)
                if (orderDetailInf != null) {
                    m_!!.closePage()
                }
            }
            "action_departure_modified_by_passenger" -> {
                // If any step of this chain returns null, oid is null and the lookup uses that
                // null id.
                oid = ModifyDepartureHelper.parseModifyDepartureResult(intent)?.getData()?.getOid()
                val orderDetailInf = ServingService.getInstance().getOrderProvider().getOrder(oid)
                if (orderDetailInf != null) {
                    m_!!.closePage()
                }
            }
            "action_serial_view_show" -> if (m_ != null) {
                m_!!.closePage()
            }
        }
    }
}
