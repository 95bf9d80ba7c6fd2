/*
 * Connects the signing dialog to the network layer. showPrivacyProtocol posts to the main thread,
 * builds the dialog over whichever activity is on top, and reports onDialogShown. Refuse then
 * leads to onRefused, and agree leads to sign, which posts dSignAgreement with the sign and
 * agreement ids and turns the reply into onSignSucceed or onSignFailed. The single instance holds
 * only the main-thread handler, so calls share no other state.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetClient;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;

/**
 * Shows the agreement over the top activity; "agree" sends the signature (dSignAgreement) through
 * the network layer and reports the server's answer, "refuse" reports the refusal.
 */
public final class PrivacyProtocolManager implements PrivacyProtocolServiceProvider {

    /**
     * instance() and getInstance() both return this one object.
     */
    private static final PrivacyProtocolManager INSTANCE = new PrivacyProtocolManager();

    /**
     * Dialogs have to be built on the main thread, and callers may come from any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PrivacyProtocolManager() {
    }

    public static PrivacyProtocolManager instance() {
        return INSTANCE;
    }

    public static PrivacyProtocolManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void showPrivacyProtocol(final Params params, final PrivacyProtocolShowCallback callback) {
        // Without params or a callback nothing is shown and no callback fires.
        if (params == null || callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Looked up inside the posted task, so the host is the top activity when the
                // dialog is built, not when the call was made.
                Activity host = AppContextProvider.getInstance().getTopActivity();
                // A missing or finishing activity cannot host a dialog, so this counts as a failed
                // signing and onDialogShown is never called on this path.
                if (host == null || host.isFinishing()) {
                    callback.onSignFailed();
                    return;
                }
                // The body is the content, a blank line, then the tip. For example, content "A"
                // and tip "B" give "A\n\nB". With only the tip there is no leading blank line, and
                // with both empty the message is empty.
                StringBuilder message = new StringBuilder();
                if (!TextUtils.isEmpty(params.agreementContent)) {
                    message.append(params.agreementContent);
                }
                if (!TextUtils.isEmpty(params.signTip)) {
                    if (message.length() > 0) {
                        message.append("\n\n");
                    }
                    message.append(params.signTip);
                }
                // Not cancelable, so back and outside taps don't close it and the driver has to
                // pick agree or refuse. The buttons dismiss the dialog as AlertDialog buttons do.
                new AlertDialog.Builder(host)
                        .setTitle(params.agreementTitle)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(com.peltelin.driver.R.string.hh_sfc_privacy_agree,
                                (dialog, which) -> sign(params, callback))
                        .setNegativeButton(com.peltelin.driver.R.string.hh_sfc_privacy_refuse,
                                (dialog, which) -> callback.onRefused())
                        .show();
                // Fires right after show, before either button can be pressed.
                callback.onDialogShown();
            }
        });
    }

    /**
     * Only signId and agreementId are sent; agreed and the text fields of Params stay on the
     * device.
     */
    private void sign(Params params, final PrivacyProtocolShowCallback callback) {
        NetClient.getInstance().execute(new NetRequest.Builder()
                .path("dSignAgreement")
                .baseUrl(AppConfig.getInstance().getBaseUrl())
                .param("sign_id", params.signId)
                .param("agreement_id", params.agreementId)
                .build(), new NetRequestCallback<BaseNetResponse>() {
            @Override
            public void onReceiveResponse(String id, BaseNetResponse value) {
                // errno 0 is the only success. A null body or any other errno shows the server's
                // errmsg and then fails; ToastHelper shows nothing when that text is empty.
                if (value != null && value.errno == 0) {
                    callback.onSignSucceed();
                } else {
                    ToastHelper.getInstance().showToast(value != null ? value.errmsg : null);
                    callback.onSignFailed();
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                // A transport or server error takes the same toast-then-fail path as a non-zero
                // errno.
                ToastHelper.getInstance().showToast(error != null ? error.errmsg : null);
                callback.onSignFailed();
            }
        });
    }
}
