/*
 * Handles the set-e-mail screen. submitEmail checks the typed address, sends it with the
 * LoginStore ticket to setEmail and, on success, reports the new address and closes. The address
 * is checked only for emptiness here; any format check is left to the server.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.BaseParam;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.presenter.ability.IInputEmailPresenter;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.simplifycode.LoginServiceCallback;
import com.didi.unifylogin.view.SetEmailFragment;

/**
 * The set-e-mail page: the typed e-mail goes with the ticket to setEmail; errno 0 tells the
 * ModifyEmailListener and ends the screen with RESULT_OK.
 */
public class InputEmailPresenter extends LoginBasePresenter<SetEmailFragment> implements IInputEmailPresenter {

    public InputEmailPresenter(@NonNull SetEmailFragment fragment, @NonNull Context context) {
        super(fragment, context);
    }

    @Override
    public void submitEmail() {
        final String email = fragment.getInputText().trim();
        if (TextUtils.isEmpty(email)) {
            fragment.showErrorRes(R.string.login_unify_input_email_empty);
            return;
        }
        fragment.showLoading(null);
        BaseParam param = new BaseParam(context, getSceneId())
                .put("ticket", LoginStore.getInstance().getTicket())
                .put("email", email);
        LoginModel.getInstance(context).setEmail(param, new LoginServiceCallback<SetEmailResponse>(fragment) {
            @Override
            public boolean handleResponse(SetEmailResponse response) {
                // A non-zero errno goes to LoginServiceCallback and the screen stays open for
                // another try.
                if (response.errno != 0) {
                    return false;
                }
                // The listener gets the trimmed address that was sent. It is optional, and the
                // screen closes either way. The address is not written into LoginStore.
                if (ListenerManager.getModifyEmailListener() != null) {
                    ListenerManager.getModifyEmailListener().onSuccess(email);
                }
                fragment.finishWithResult(Activity.RESULT_OK);
                return true;
            }
        });
    }
}
