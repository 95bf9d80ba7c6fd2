/*
 * Stateless helpers that the serving states call around their requests. They show the loading
 * dialog before a request and dismiss it afterwards. They report a started charge to the recover
 * report and to local receivers. They turn a refused arrival or begin-charge answer into a
 * one-button dialog with the server's message. They also stop an order from being the current one
 * in the order cache.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.DialogService;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.business.api.LoadingHelper;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.model.NOrderArrivedResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderBeginChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.other.recoverreport.RecoverReportManager;

/**
 * Shared steps of the serving states: the loading dialog, the begin-charge outcome and the dialogs
 * of refused requests.
 */
public final class ServingUtil {

    public static final String TAG = "ServingUtil -> ";

    /**
     * Broadcast by handleBeginChargeSuccess, with the order id in the extra params_oid.
     */
    public static final String ACTION_BEGIN_CHARGE_SUCCESS = "action_begin_charge_success";

    private ServingUtil() {
    }

    /** The loading dialog over the state's activity (or the activity on top). */
    public static void showLoadingDialog(Context context) {
        // A non-Activity context, such as the application context, falls back to the activity
        // currently on top, because a dialog needs an activity window.
        Activity activity = context instanceof Activity ? (Activity) context
                : AppContextProvider.getInstance().getTopActivity();
        LoadingHelper.getInstance().showLoading(activity);
    }

    public static void dismissLoadingDialog() {
        LoadingHelper.getInstance().dismissLoading();
    }

    /**
     * The charge of the order started: the killed-while-serving report keeps the orders in service,
     * and receivers (recording, the screens) hear of it.
     */
    public static void handleBeginChargeSuccess(NOrderInfo order) {
        // A null order does nothing: no report update and no broadcast.
        if (order == null) {
            return;
        }
        ErrorReporter.getInstance().info(TAG + "begin charge success, oid = " + order.mOrderId);
        // The recover report's cache is moved into the charge state before receivers are told.
        RecoverReportManager.updateCacheByIntoCharge();
        BroadcastUtil.sendLocalBroadcast(new Intent(ACTION_BEGIN_CHARGE_SUCCESS)
                .putExtra("params_oid", order.mOrderId));
    }

    /** The server refused the begin charge with a message to confirm. */
    public static void handleBeginChargeError(Context context, NOrderBeginChargeResponse response, String oid) {
        // errno is appended only when a response exists. For a null response the dialog below is
        // skipped, so only this log line remains.
        ErrorReporter.getInstance().info(TAG + "begin charge refused, oid = " + oid
                + (response != null ? ", errno = " + response.errno : ""));
        showErrorDialog(context, response);
    }

    /** The server refused the arrival with a message to confirm. */
    public static void showArrivedErrorDialog(Context context, NOrderArrivedResponse response, String oid) {
        ErrorReporter.getInstance().info(TAG + "arrival refused, oid = " + oid
                + (response != null ? ", errno = " + response.errno : ""));
        showErrorDialog(context, response);
    }

    /**
     * Shared by both refusal paths; a null response shows nothing. The dialog shows errmsg as it
     * is, has a single highlighted confirm button of type 1, and is cancelable.
     */
    private static void showErrorDialog(Context context, BaseNetResponse response) {
        if (response == null) {
            return;
        }
        // A null context falls back to the application context, which then serves both for the
        // button text and as the dialog host.
        Context host = context != null ? context : AppContextProvider.getInstance().getAppContext();
        DialogServiceProvider.DialogInfo info = new DialogServiceProvider.DialogInfo.Builder()
                .setContent(response.errmsg)
                .setCancelable(true)
                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setText(host.getString(R.string.confirm))
                        .setHighlighted(true)
                        .setType(1)
                        .build())
                .build();
        DialogService.getInstance().showDialog(host, info);
    }

    /**
     * The order left the serving flow (removed from the cache): it is no longer the current
     * order.
     */
    public static void clearServingOrder(String oid) {
        OrderCache cache = OrderCache.getInstance();
        NOrderInfo current = cache.getCurrentOrder();
        // The current order is cleared only when its id equals oid. A null oid or another order's
        // id leaves it in place, but the call is logged either way.
        if (current != null && oid != null && oid.equals(current.mOrderId)) {
            cache.setCurrentOrder(null);
        }
        ErrorReporter.getInstance().info(TAG + "clearServingOrder oid = " + oid);
    }
}
