/*
 * Reuses VerifyCodePresenter's code page to change the account's phone. nextOperate is rerouted to
 * submitNewPhone, so the inherited SignInByCode login is never sent from this page. The phone and
 * country code come from the shared messenger filled on the phone page, and the code comes from
 * the view. Resending a code stays with the inherited notReceiveCode and requestSms.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.LoginNetErrNo;
import com.didi.unifylogin.base.net.pojo.request.BaseParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.presenter.ability.IInputNewPhonePresenter;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.simplifycode.LoginServiceCallback;
import com.didi.unifylogin.view.ability.IVerifyCodeView;

/**
 * The code page of the set-phone screen: the new phone was typed on the phone page, which sent it the
 * code; submitting the code submits the new phone (changeCell with the ticket). errno 0 stores the
 * phone, tells the cell listeners and ends the screen with RESULT_OK; 41073, a wrong code, shows the
 * server's message and clears the input. Resending is the login code page's.
 */
public class InputNewPhonePresenter extends VerifyCodePresenter implements IInputNewPhonePresenter {

    public InputNewPhonePresenter(@NonNull IVerifyCodeView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void nextOperate() {
        // This overrides the parent's login, so the confirm button changes the phone instead of
        // logging in.
        submitNewPhone();
    }

    @Override
    public void submitNewPhone() {
        String code = view.getInputCode();
        if (TextUtils.isEmpty(code)) {
            view.showErrorRes(R.string.login_unify_input_code_empty);
            return;
        }
        view.setProgressMessage(context.getString(R.string.login_unify_code_verifying));
        // The phone is read once and kept final, so the success branch stores and reports exactly
        // the phone that was sent, even if the messenger changes meanwhile.
        final String cell = messenger.getPhone();
        BaseParam param = new BaseParam(context, getSceneId())
                .put("ticket", LoginStore.getInstance().getTicket())
                .put("cell", cell)
                .put("country_calling_code", messenger.getCountryCode())
                .put("code", code);
        LoginModel.getInstance(context).changeCell(param, new LoginServiceCallback<BaseResponse>(view) {
            @Override
            public boolean handleResponse(BaseResponse response) {
                // Returning true after a wrong code stops LoginServiceCallback from handling the
                // answer further. The user can type again without leaving the page.
                if (response.errno == LoginNetErrNo.errorCode41073) {
                    view.showError(response.error);
                    view.clearInput();
                    return true;
                } else if (response.errno != 0) {
                    return false;
                }
                // The phone is stored before the listeners run, so they read the new phone from
                // LoginStore. The registered list is told first, then the single cell listener if
                // one is set.
                LoginStore.getInstance().setPhone(cell);
                for (LoginListeners.SetCellListener listener : ListenerManager.getCellListeners()) {
                    listener.onSuccess(cell);
                }
                if (ListenerManager.getCellListener() != null) {
                    ListenerManager.getCellListener().onSuccess(cell);
                }
                view.finishWithResult(Activity.RESULT_OK);
                return true;
            }
        });
    }
}
