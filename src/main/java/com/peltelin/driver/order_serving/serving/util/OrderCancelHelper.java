/*
 * Static-only helper for the driver's cancel. cancelOrder checks the id and builds the request.
 * Its callback then takes one of two paths: the success branch, or the shared onCancelFailed path.
 * Both paths end by forwarding to the caller's callback. No state is held between calls. Outcomes
 * reach the rest of the app only through the cancel manager and local broadcasts.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.content.Intent;
import android.text.TextUtils;

import com.didi.sdk.business.api.AppConfig;
import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.business.api.serving.order.OrderConstants;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetManager;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.order_serving.ToastHelper;
import com.peltelin.driver.order_serving.cancel.OrderCancelManager;

/**
 * The driver cancels an order: the cancel request (dCancelOrder) goes to the server. When the
 * server accepts (errno 0) its cancel information is kept in {@link OrderCancelManager} and the
 * local broadcast action_order_canceled_by_driver tells the order's screens (they close). When the
 * server refuses or the request fails, its message is shown and the local broadcast
 * {@link #ACTION_CANCEL_FAILED} carries it (extra {@link #EXTRA_ERRMSG}); the screens stay.
 */
public final class OrderCancelHelper {

    private static final String TAG = "OrderCancelHelper -> ";

    public static final String OPERATION = "dCancelOrder";

    /**
     * Receivers read the failure message under EXTRA_ERRMSG and the order id under OrderConstants'
     * OID_KEY.
     */
    public static final String ACTION_CANCEL_FAILED = "action_order_cancel_failed";
    public static final String EXTRA_ERRMSG = "params_errmsg";

    private OrderCancelHelper() {
    }

    /**
     * Sends the cancel request of the order. reason: the reason the driver chose, or null; the
     * callback (may be null) is told of the server's answer after the helper handled it.
     */
    public static void cancelOrder(final String oid, String reason,
                                   final NetRequestCallback<? super CancelOrderResponse> callback) {
        // A null or empty order id sends nothing and never calls the callback, so a caller waiting
        // on it gets no answer.
        if (TextUtils.isEmpty(oid)) {
            return;
        }
        ErrorReporter.getInstance().info(TAG + "cancelOrder oid = " + oid);
        NetRequest.Builder builder = new NetRequest.Builder()
                .setUrl(AppConfig.getInstance().getBaseUrl())
                .setOperation(OPERATION)
                .addParam("oid", oid);
        // A null or empty reason leaves cancel_reason out of the request.
        if (!TextUtils.isEmpty(reason)) {
            builder.addParam("cancel_reason", reason);
        }
        NetManager.getInstance().execute(builder.build(), new NetRequestCallback<CancelOrderResponse>() {
            @Override
            public void onReceiveResponse(String id, CancelOrderResponse response) {
                // A received answer counts as a failure when it is null or its errno is not 0. For
                // example, errno 1 takes the same path as a network error: a toast, the failure
                // broadcast, and the caller's onReceiveError with the response itself passed as
                // the error.
                if (response == null || response.errno != 0) {
                    onCancelFailed(oid, response);
                    if (callback != null) {
                        callback.onReceiveError(id, response);
                    }
                    return;
                }
                ErrorReporter.getInstance().info(TAG + "order cancelled, oid = " + oid);
                // Cancel info is stored only when the server sent data. The broadcast below is
                // sent either way, so the screens close even without it.
                if (response.data != null) {
                    OrderCancelManager.getInstance().putCancelInfo(oid, response.data);
                }
                // The intent carries the order id under OID_KEY, so receivers can tell which order
                // was cancelled.
                BroadcastUtil.sendLocalBroadcast(new Intent(OrderConstants.Keys.ActionKeys.ACTION_CANCELED_BY_DRIVER)
                        .putExtra(OrderConstants.Keys.OrderKeys.OID_KEY, oid));
                if (callback != null) {
                    callback.onReceiveResponse(id, response);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                // A network or parse failure is handled the same way as a refused answer.
                onCancelFailed(oid, error);
                if (callback != null) {
                    callback.onReceiveError(id, error);
                }
            }
        });
    }

    /**
     * Shared failure path. With a null error the log shows errno -1, and the toast text and the
     * broadcast extra are both null.
     */
    private static void onCancelFailed(String oid, BaseNetResponse error) {
        String errmsg = error != null ? error.errmsg : null;
        ErrorReporter.getInstance().info(TAG + "cancel failed, oid = " + oid + ", errno = "
                + (error != null ? error.errno : -1) + ", errmsg = " + errmsg);
        ToastHelper.showToast(errmsg);
        BroadcastUtil.sendLocalBroadcast(new Intent(ACTION_CANCEL_FAILED)
                .putExtra(OrderConstants.Keys.OrderKeys.OID_KEY, oid)
                .putExtra(EXTRA_ERRMSG, errmsg));
    }

    /**
     * The server's answer to the cancel request.
     */
    public static class CancelOrderResponse extends BaseNetResponse {
        /**
         * May be absent in the answer; cancelOrder then skips storing the cancel info.
         */
        @SerializedName("data")
        public Data data;

        public static class Data {
            /** The text telling the driver the outcome (e.g. the cancel fee). */
            @SerializedName(value = "cancel_text", alternate = {"cancelText", "text"})
            public String cancelText;

            /**
             * Accepts cancel_fee or cancelFee; when neither key is present the fee stays 0.
             */
            @SerializedName(value = "cancel_fee", alternate = {"cancelFee"})
            public double cancelFee;
        }
    }
}
