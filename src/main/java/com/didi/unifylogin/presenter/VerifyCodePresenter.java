/*
 * Handles the login's code page, and is also the base that other code flows extend. The phone and
 * country code come from the messenger filled on the phone page. codeType, countdown and
 * setCodeType belong to BaseCodePresenter. nextOperate logs in with the typed code, while
 * notReceiveCode and requestSms ask for a new code of the current or a given type and restart the
 * countdown.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.LoginNetErrNo;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.utils.simplifycode.LoginServiceCallback;
import com.didi.unifylogin.view.ability.IVerifyCodeView;

/**
 * The login's code page: the phone and the code typed log in (SignInByCode). errno 0 is a login
 * (LoginBasePresenter.onLoginSuccess: store, follow-up actions, end of the flow); 41073, a wrong code,
 * shows the server's message and clears the input, the page stays.
 */
public class VerifyCodePresenter extends BaseCodePresenter {

    public VerifyCodePresenter(@NonNull IVerifyCodeView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void nextOperate() {
        String code = view.getInputCode();
        if (TextUtils.isEmpty(code)) {
            view.showErrorRes(R.string.login_unify_input_code_empty);
            return;
        }
        view.setProgressMessage(context.getString(R.string.login_unify_code_verifying));
        // The code is saved in the messenger before the request, so later steps of the flow can
        // read it whatever the answer.
        messenger.setCode(code);
        SignInByCodeParam param = new SignInByCodeParam(context, getSceneId())
                .setCell(messenger.getPhone())
                .setCountryCode(messenger.getCountryCode())
                .setCode(code)
                .setCodeType(codeType);
        LoginModel.getInstance(context).send(param, new LoginServiceCallback<BaseLoginSuccessResponse>(view) {
            @Override
            public boolean handleResponse(BaseLoginSuccessResponse response) {
                // Any errno other than 0 or 41073 returns false and is left to
                // LoginServiceCallback.
                if (response.errno == LoginNetErrNo.errorCode0) {
                    onLoginSuccess(response);
                    return true;
                } else if (response.errno == LoginNetErrNo.errorCode41073) {
                    view.showError(response.error);
                    view.clearInput();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void notReceiveCode() {
        // Resends with the code type currently held. Callers that want a different type call
        // requestSms with it.
        requestSms(codeType);
    }

    @Override
    public void requestSms(int codeType) {
        view.setProgressMessage(context.getString(R.string.login_unify_code_sending));
        CodeMtParam param = new CodeMtParam(context, getSceneId())
                .setCell(messenger.getPhone())
                .setCountryCode(messenger.getCountryCode())
                .setCodeType(codeType);
        LoginModel.getInstance(context).send(param, new LoginServiceCallback<CodeMtResponse>(view) {
            @Override
            public boolean handleResponse(CodeMtResponse response) {
                if (response.errno != 0) {
                    // On failure, showCountdown gets 0 instead of the full countdown, and the
                    // answer then goes to LoginServiceCallback.
                    view.showCountdown(0);
                    return false;
                }
                // The server may answer with a different code type than the one asked for. Storing
                // it makes the next login and resend use that type.
                setCodeType(response.code_type);
                messenger.setPrompt(response.prompt);
                messenger.setVoiceSupport(response.voiceSupport);
                view.showCountdown(countdown);
                view.showErrorRes(R.string.login_unify_send_sms_code_success);
                return true;
            }
        });
    }
}
