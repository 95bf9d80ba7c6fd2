/*
 * Fetches a virtual phone number for an order from the server, then asks the driver in a dialog
 * before opening the system dialer with it. requestVirtualPhone puts the dialog service into its
 * protect state before the network call and restores it in both the response and the error
 * callback. A usable number goes to dialWithConfirm, whose confirm button calls dial. dial only
 * opens the dialer with the number filled in; it does not place the call. getBaseUrl simply reads
 * the base URL from the app config.
 */
package com.peltelin.driver.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.DialogServiceManager;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.ToastHelper2;
import com.didi.sdk.business.api.AppConfig;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.R;
import com.didi.sdk.business.api.AppContextProvider;
import com.peltelin.driver.order_serving.serving.model.NGetVirtualPhoneResponse;
import com.peltelin.driver.order_serving.serving.request.ServingRequest;

/**
 * Call passenger
 */
public final class DriverPhoneHelper {

    static final String TAG = "DriverPhoneHelper";


    private DriverPhoneHelper() {

    }

    /**
     * Returns without showing anything when context or oid is null or the phone is empty. oid is
     * only null-checked here. The phone string is shown unchanged as the dialog body and later
     * dialed as given.
     */
    public static void dialWithConfirm(final Context context, String oid, final String formatPhone) {
        if (context == null || oid == null) {
            AppLogger.getInstance().log(TAG, "dialCallerPhone context or order is empty");
            return;
        }

        AppLogger.getInstance().log(TAG, "dialCallerPhone is protectedNum");
        if (TextUtils.isEmpty(formatPhone)) {
            return;
        }
        // The dialog is attached to the top activity, not to the given context;
        // context is used only for the strings and for dialing.
        DialogServiceManager.getInstance().showDialog(AppContextProvider.getInstance().getTopActivity(),
                        new DialogServiceProvider.DialogInfo.Builder()
                                .setTitle(context.getString(R.string.hh_main_connect_passenger))
                                .setContent(formatPhone)
                                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setType(2)
                                        .setText(context.getString(R.string.cancel))
                                        .build())
                                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setType(1).setHighlighted(true).setText(context.getString(R.string.confirm)).build())
                                .build(), new DialogServiceProvider.DialogCallback<Object>() {
                    // Only the confirm button (type 1) dials; cancel (type 2) just closes the dialog.
                    @Override
                    public void onAction(String actionId, Object result, String branchId) {
                        if ("1".equals(actionId)) {
                            dial(context, formatPhone);
                        }
                    }

                });
    }


    /**
     * ACTION_DIAL with a tel: URI opens the dialer prefilled, so the user still has to press call.
     * A device with no dialer activity raises ActivityNotFoundException, which is logged and
     * swallowed. A null context is not caught and throws NullPointerException.
     */
    public static void dial(Context context, String phone) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.getInstance().error("Can't call phone", e);
        }
    }


    /**
     * Null orderId or context returns before the protect state is touched, so activate and restore
     * stay paired.
     */
    public static void requestVirtualPhone(final Context context, final String orderId) {
        if (orderId == null || context == null) {
            return;
        }

        AppLogger.getInstance().log("oid = " + orderId);

        //请求前激活电话保护
        activateProtectState(context);

        // Exactly one of the two callbacks restores the protect state, so every path out of the
        // request undoes the earlier activation.
        new ServingRequest().getVirtualPhone(orderId, new NetRequestCallback() {

            @Override
            public void onReceiveResponse(String action, Object o) {
                //请求后取消电话保护
                restoreProtectState(context);
                // A null response does nothing at all: no dialog, no toast.
                NGetVirtualPhoneResponse response = (NGetVirtualPhoneResponse) o;
                if (response != null) {
                    // The dialog opens only when errno is 0, data is present and mPhone is
                    // non-empty. Otherwise the server's errmsg is toasted if there is one. For
                    // example, errno 0 with an empty mPhone and an empty errmsg shows nothing.
                    if (response.errno == 0 && response.data != null && (!StringUtils.isEmpty(response.data.mPhone))) {
                        dialWithConfirm(context, orderId, response.data.mPhone);
                    } else {
                        if (!StringUtils.isEmpty(response.errmsg)) {
                            ToastHelper2.getInstance().showToast(response.errmsg);
                        }
                    }
                }
            }

            @Override
            public void onReceiveError(String action, BaseNetResponse error) {
                //请求后取消电话保护
                restoreProtectState(context);
                // A network failure is only logged; the driver gets no toast or dialog.
                AppLogger.getInstance().log("NumProtect degrade fail" + orderId);
            }
        });
    }


    /**
     * Delegates to the shared dialog service; the context argument is not read.
     */
    private static void activateProtectState(Context context) {
        DialogServiceManager.getInstance().activateProtectState();
    }

    private static void restoreProtectState(Context context) {
        DialogServiceManager.getInstance().restoreProtectState();
    }

    public static String getBaseUrl() {
        return AppConfig.getInstance().getBaseUrl();
    }
}
