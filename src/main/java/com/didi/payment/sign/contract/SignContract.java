/*
 * Declares the contracts for the sign flow's screen and its result handling. View groups the UI
 * operations (loading, toast, dialogs, showing a SignStatus, setting the pay channel) with the
 * Context and FragmentActivity they run in. Listener groups the callbacks for sign results,
 * auto-pay results, closing and error codes.
 */
package com.didi.payment.sign.contract;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.sign.sdk.sign.ISignResultCallback;
import com.didi.payment.sign.server.bean.AutoPayInfo;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.server.bean.SignStatus;

public interface SignContract {

    interface View {

        void showLoading(String message);

        void hideLoading();

        void showToast(String message);

        void showDialog(String message);

        void showDialog(String message, boolean showClose);

        Context getContext();

        void showSignStatus(SignStatus signStatus);

        void setPayChannel(String channel);

        FragmentActivity getActivity();
    }

    interface Listener {

        void onSignResult(SignInfo signInfo, int result);

        void onAutoPayError(int errno);

        void onAutoPayResult(AutoPayInfo autoPayInfo, boolean autoPayEnable);

        void onSignClosed(int type);

        void onSignCallback(ISignResultCallback callback);

        void onSignError(int errno);
    }
}
