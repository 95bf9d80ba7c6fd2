/*
 * Sets a password for the logged-in account, then either continues the login or closes the screen.
 * The ticket is read from LoginStore when the user submits. On success the path depends on the
 * host activity. Inside a login flow, handleState moves on from the fragment's current state.
 * Otherwise the modify-password listener is told and RESULT_OK ends the screen.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.BaseParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.presenter.ability.IResetPasswordPresenter;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.RsaEncryptUtil;
import com.didi.unifylogin.utils.simplifycode.LoginServiceCallback;
import com.didi.unifylogin.view.SetPwdFragment;

/**
 * The set-password page: the typed password goes RSA-encrypted with the ticket to setPassword. errno 0
 * goes on with the login's next action in a login flow; otherwise it tells the ModifyPasswordListener
 * and ends the screen with RESULT_OK.
 */
public class ResetPasswordPresenter extends LoginBasePresenter<SetPwdFragment> implements IResetPasswordPresenter {

    public ResetPasswordPresenter(@NonNull SetPwdFragment fragment, @NonNull Context context) {
        super(fragment, context);
    }

    @Override
    public void resetPassword() {
        // Unlike the e-mail page, the text is not trimmed, so spaces count as part of the
        // password. Only an empty field is refused before a request.
        final String password = fragment.getInputText().toString();
        if (TextUtils.isEmpty(password)) {
            fragment.showErrorRes(R.string.login_unify_input_pwd_empty);
            return;
        }
        fragment.showLoading(null);
        BaseParam param = new BaseParam(context, getSceneId())
                .put("ticket", LoginStore.getInstance().getTicket())
                .put("encrypted_password", RsaEncryptUtil.encrypt(context, password));
        LoginModel.getInstance(context).setPassword(param, new LoginServiceCallback<BaseResponse>(fragment) {
            @Override
            public boolean handleResponse(BaseResponse response) {
                if (response.errno != 0) {
                    return false;
                }
                // The plain text is kept in memory only, since LoginStore.setPassword writes no
                // preference. It is kept only after the server has accepted it.
                LoginStore.getInstance().setPassword(password);
                AbsLoginBaseActivity host = fragment.getHostActivity();
                // A missing host activity is treated as outside a login flow, so the listener path
                // and RESULT_OK follow.
                if (host != null && host.isLoginFlow()) {
                    handleState(fragment.getCurrentState());
                    return true;
                }
                if (ListenerManager.getModifyPasswordListener() != null) {
                    ListenerManager.getModifyPasswordListener().onSuccess();
                }
                fragment.finishWithResult(Activity.RESULT_OK);
                return true;
            }
        });
    }
}
