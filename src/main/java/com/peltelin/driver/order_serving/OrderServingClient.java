/*
 * Static entry points the serving screens use to reach order data and the end-charge call; the
 * class keeps no state of its own. Order detail goes straight to a new RequestHttpBiz. The current
 * order comes from the OrderCache singleton, and endCharge also reads the plus data from that
 * cache and writes the new status to it. endCharge shows a loading dialog and sends the request.
 * Each answer path dismisses the dialog before it branches to success or onFailed, so the dialog
 * is closed whenever the callback is reached.
 */
package com.peltelin.driver.order_serving;

import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.biz.ResponseOrderDetailListener;
import com.peltelin.driver.order_serving.serving.model.NOrderEndChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;
import com.peltelin.driver.util.ToastUtil;

/**
 * The serving flow's access to the orders: the order detail, the current order of the order cache
 * and the end of the charge.
 */
public final class OrderServingClient {

    /**
     * Prefix of the log lines sent to ErrorReporter, e.g. "OrderServingClient -> end charge
     * success, oid = 42".
     */
    public static final String TAG = "OrderServingClient -> ";

    /**
     * Local broadcast sent after a successful end charge; its extra ServingConstant.PARAMS_OID
     * carries the order id.
     */
    public static final String ACTION_END_CHARGE_SUCCESS = "action_end_charge_success";

    /**
     * Only static members, so the class is never instantiated.
     */
    private OrderServingClient() {
    }

    public static void requestOrderDetail(String oid, String travelId, ResponseOrderDetailListener<OrderDetailResponse> listener) {
        // A new RequestHttpBiz is made for each call; the listener receives the detail answer.
        new RequestHttpBiz().requestOrderDetail(oid, travelId, listener);
    }

    /** The current order of the order cache, or null. */
    public static NOrderInfo getCurrentOrder() {
        return OrderCache.getInstance().getCurrentOrder();
    }

    /**
     * Gives the same result as getCurrentOrder, read from the cache at call time.
     */
    public static NOrderInfo getOrderInfo() {
        return getCurrentOrder();
    }

    /**
     * Ends the charge of the order. On success the order moves to status 5, the end-charge
     * broadcast goes out and the callback gets the order id, travel id and total fee; otherwise the
     * server's message is shown and the callback hears the failure.
     */
    public static void endCharge(final OrderServingActivity activity, final NOrderInfo order,
                                 final IOrderServingCallbacks.IChargeEndCallback callback) {
        // A null order returns before any dialog or request, so the callback hears nothing at all.
        if (order == null) {
            return;
        }
        ServingUtil.showLoadingDialog(activity);
        final String oid = order.mOrderId;
        // The plus data cached for this order id is sent along with the request.
        String plusData = OrderCache.getInstance().getPlusData(oid);
        new RequestHttpBiz().requestEndCharge(order, plusData, new NetRequestCallback<NOrderEndChargeResponse>() {
            @Override
            public void onReceiveResponse(String id, NOrderEndChargeResponse response) {
                ServingUtil.dismissLoadingDialog();
                // A null answer or a nonzero errno both count as failure and go to onFailed.
                if (response == null || response.errno != 0) {
                    onFailed(response);
                    return;
                }
                ErrorReporter.getInstance().info(TAG + "end charge success, oid = " + oid);
                // The status is written before the broadcast goes out, so a receiver that reads
                // the cache on the broadcast already finds status 5.
                OrderCache.getInstance().setOrderStatus(oid, ServingConstant.ORDER_STATUS_END_CHARGE);
                BroadcastUtil.sendLocalBroadcast(new Intent(ACTION_END_CHARGE_SUCCESS)
                        .putExtra(ServingConstant.PARAMS_OID, oid));
                Bundle bundle = new Bundle();
                bundle.putString(ServingConstant.PARAMS_OID, oid);
                bundle.putString(ServingConstant.PARAMS_TRAVEL_ID, order.mTravelId);
                // Without data the callback's bundle carries no PARAMS_TOTAL_FEE key.
                if (response.data != null) {
                    bundle.putString(ServingConstant.PARAMS_TOTAL_FEE, response.data.totalFee);
                }
                if (callback != null) {
                    callback.onChargeEnd(bundle);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                ServingUtil.dismissLoadingDialog();
                onFailed(error);
            }

            // Shared by both failure paths. The response may be null; the log then has no errno,
            // and the toast falls back to the local network-error text.
            private void onFailed(BaseNetResponse response) {
                ErrorReporter.getInstance().info(TAG + "end charge failed, oid = " + oid
                        + (response != null ? ", errno = " + response.errno : ""));
                if (response != null && response.errmsg != null) {
                    ToastUtil.showToast(response.errmsg);
                } else {
                    ToastUtil.showToast(R.string.hh_main_driver_sdk_local_err_network);
                }
                if (callback != null) {
                    callback.onChargeEndFailed(response);
                }
            }
        });
    }
}
