/*
 * Declares the two sides of the verification screen. The View only displays loading, failures,
 * errors and pay methods and hands out its context, activity and fragment. The Presenter is driven
 * by the view's actions and reports back through those View methods.
 */
package com.kf.universal.auth.feature.verify.contract;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.payment.sign.server.bean.SignInfo;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.open.callback.VerifyCallback;
import com.kf.universal.open.param.VerifyParam;

public interface VerifyContract {

    interface View {

        void showLoading(String message);

        void hideLoading();

        void close();

        /**
         * VerifyPresenter calls this only while loading pay methods, using -1 with a null message
         * for a network failure, a missing body or error 101.
         */
        void showFailure(int code, String message);

        void showPayMethods(VerifyBean bean);

        void showError(int code, String message);

        void resetState();

        Context getContext();

        /**
         * VerifyPresenter passes this value straight to the sign flow, so a null activity reaches
         * that flow unchanged.
         */
        @Nullable
        FragmentActivity getFragmentActivity();

        Fragment getFragment();

    }

    interface Presenter {

        void setParam(VerifyParam param, VerifyCallback callback);

        void queryVerifyInfo(int action, boolean changeMethod);

        void verifyIdentity(int type);

        void startSign(SignInfo info, int type);

        void fetchUnionId(String code);

        void submitVerify(int action, int productLine, String openId);

        void handleAction(int action);

        boolean isWaitingAuth();

    }
}
