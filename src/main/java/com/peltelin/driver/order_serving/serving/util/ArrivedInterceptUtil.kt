/*
 * Asks the server to mark the cached current order as arrived at pickup and, when the reply
 * carries an intercept model, shows it as a dialog through CarStatusManager. applyArrivedAppoint
 * checks the order id and pickup status, shows a loading dialog and sends ApplyArrivedRequest;
 * both callback paths hide that loading dialog before any toast or dialog appears.
 * showPickupCommonDialog checks the order state again itself, so it can also be called directly
 * with a model from elsewhere.
 */
package com.peltelin.driver.order_serving.serving.util

import android.app.Activity
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.LoadingDialogManager
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.api.TopActivityProvider
import com.didi.sdk.business.core.carstatus.api.CarStatusManager
import com.didi.sdk.business.core.carstatus.api.model.InterceptDialogFactory
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.StringUtils
import com.peltelin.driver.order_serving.serving.appctx.ApplyArrivedRequest
import com.peltelin.driver.order_serving.serving.model.ApplyArrivedResponse
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

object ArrivedInterceptUtil {
    const val TAG = "ArrivedInterceptUtil -> "

    /**
     * 到达接驾点
     */
    @JvmStatic
    fun applyArrivedAppoint() {
        val currentOrder = OrderCache.getInstance().getCurrentOrder()
        val oid = currentOrder?.mOrderId
        // A null or empty id, including when there is no current order, returns before any loading
        // dialog or request.
        if (StringUtils.isEmpty(oid)) {
            AppLogger.getInstance().info(TAG, "applyArrivedAppoint oid is null")
            return
        }
        // A non-empty oid means currentOrder was non-null, so the !! cannot throw here; an order
        // not in pickup status is only logged.
        if (!currentOrder!!.isPickupStatus()) {
            AppLogger.getInstance()
                .info(TAG, "applyArrivedAppoint order status = " + currentOrder.mStatus)
            return
        }
        LoadingDialogManager.instance().showLoading()
        val request = ApplyArrivedRequest()
        request.applyArrived(oid, object : NetRequestCallback<Any?> {
            override fun onReceiveResponse(url: String?, msg: Any?) {
                handleApplyResponse(url, msg as ApplyArrivedResponse?)
            }

            override fun onReceiveError(url: String?, error: BaseNetResponse?) {
                LoadingDialogManager.instance().hideLoading()
                AppLogger.getInstance().info(TAG, "applyArrivedAppoint error = " + error?.errno)
            }

            fun handleApplyResponse(url: String?, response: ApplyArrivedResponse?) {
                LoadingDialogManager.instance().hideLoading()
                // A missing intercept model or any non-zero errno shows errmsg as a toast; errmsg
                // is passed as null when response is null. Only errno 0 with a model reaches the
                // dialog.
                if (response?.interceptModel() == null || response.errno != 0) {
                    ToastHelper2.getInstance().showToast(response?.errmsg)
                } else {
                    showPickupCommonDialog(response.interceptModel())
                }
            }
        })
    }

    @JvmStatic
    fun showPickupCommonDialog(model: InterceptModel?): Boolean {
        val currentModel = model ?: return false
        val currentOrder = OrderCache.getInstance().getCurrentOrder()
        if (currentOrder == null || !currentOrder.isPickupStatus()) {
            AppLogger.getInstance()
                .info(TAG, "showPickupCommonDialog order status = " + currentOrder?.mStatus)
            return false
        }
        // Takes AppContextProvider's top activity, falls back to TopActivityProvider when that is
        // null, and gives the result to LoadingDialogManager.
        var activity = AppContextProvider.getInstance().topActivity
        if (activity == null) {
            activity = TopActivityProvider.getInstance().topActivity
        }
        LoadingDialogManager.instance().setActivity(activity)
        val dialogBuilder = InterceptDialogFactory.DialogBuilder()
        // On callback code 19 the same model goes back through this method, so the order-state
        // check runs again and an order that has left pickup status returns false instead of
        // showing again.
        dialogBuilder.setCallback { type, code, data ->
            if (code == 19) {
                currentModel.setPickupDialogShown( currentModel.isPickupDialogShown)
                showPickupCommonDialog(currentModel)
            }
        }
        val dialog = dialogBuilder.build(model)
        // Returns whatever CarStatusManager.show reports; the early exits above return false.
        return CarStatusManager.instance().show(dialog)
    }
}
