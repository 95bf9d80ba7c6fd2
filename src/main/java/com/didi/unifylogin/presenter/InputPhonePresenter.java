/*
 * Drives the first login screen. The phone and country chosen here go into the shared messenger,
 * which the code page reads later. onNextClick requests a login code and switches the flow to
 * STATE_CODE, carrying the server's code type, prompt, voice support and session id in the
 * messenger. onCountrySelected updates both CountryManager and the messenger's calling code, so it
 * must run before Next for the code request to carry that country. Third-party login only records
 * the provider and token in LoginThirdApi, and getThirdPartyLoginList supplies its choices.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.thirdpartylogin.base.AbsThirdPartyLoginBase;
import com.didi.thirdpartylogin.base.ThirdPartyLoginListener;
import com.didi.thirdpartylogin.base.ThirdPartyLoginManager;
import com.didi.thirdpartylogin.base.model.ThirdPartyLoginResp;
import com.didi.unifylogin.api.LoginThirdApi;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.presenter.ability.IInputPhonePresenter;
import com.didi.unifylogin.utils.LoginLog;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.simplifycode.LoginServiceCallback;
import com.didi.unifylogin.view.ability.IInputPhoneView;

import java.util.ArrayList;
import java.util.List;

/**
 * The login's phone page. Next refuses an empty phone; otherwise the server is asked to send the
 * login code (CodeMT) and errno 0 goes on to the code page with the code type, prompt and session
 * the server answered.
 */
public class InputPhonePresenter extends LoginBasePresenter<IInputPhoneView> implements IInputPhonePresenter {

    public InputPhonePresenter(@NonNull IInputPhoneView fragment, @NonNull Context context) {
        super(fragment, context);
    }

    @Override
    public void onNextClick() {
        // A null phone is treated as empty and surrounding spaces are trimmed, so "  " shows the
        // empty-phone error and sends nothing.
        String phone = fragment.getPhone() != null ? fragment.getPhone().trim() : "";
        if (TextUtils.isEmpty(phone)) {
            fragment.showErrorRes(R.string.login_unify_input_phone_empty);
            return;
        }
        // The phone is saved before the request, so the code page and VerifyCodePresenter's resend
        // use the same number.
        messenger.setPhone(phone);
        fragment.showLoading(context.getString(R.string.login_unify_code_sending));
        CodeMtParam param = new CodeMtParam(context, getSceneId())
                .setCell(phone)
                .setCountryCode(messenger.getCountryCode())
                .setCodeType(0);
        LoginModel.getInstance(context).send(param, new LoginServiceCallback<CodeMtResponse>(fragment) {
            @Override
            public boolean handleResponse(CodeMtResponse response) {
                if (response.errno != 0) {
                    return false;
                }
                messenger.setCodeType(response.code_type);
                messenger.setPrompt(response.prompt);
                messenger.setVoiceSupport(response.voiceSupport);
                // All answer fields are put in the messenger before the state change, so the code
                // page finds them when it opens.
                messenger.setSessionId(response.session_id);
                changeState(LoginState.STATE_CODE);
                fragment.setBackEnabled(true);
                return true;
            }
        });
    }

    @Override
    public void loginWithThirdParty(final AbsThirdPartyLoginBase login) {
        // The provider login needs an Activity. With a plain context or no provider, nothing
        // happens and no error is shown.
        if (login == null || !(context instanceof Activity)) {
            return;
        }
        login.login((Activity) context, new ThirdPartyLoginListener() {
            @Override
            public void onResponse(ThirdPartyLoginResp response) {
            }

            @Override
            public void onSuccess(String token, String response) {
                LoginThirdApi.setThirdPartyIdentifier(login.getProvider());
                LoginThirdApi.setThirdPartyToken(token);
                LoginLog.log("third party token of " + login.getProvider());
            }

            @Override
            public void onFailure(Exception e) {
                fragment.showError(e != null ? e.getMessage() : null);
            }
        });
    }

    @Override
    public void onBackClick() {
        fragment.goBack();
    }

    @Override
    public void onCountrySelected(int position) {
        List<CountryListResponse.CountryRule> rules = CountryManager.getInstance().getCountryRules();
        // A position outside the current rule list, or no list at all, is ignored. With 3 rules,
        // position 3 or -1 leaves the country unchanged.
        if (rules == null || position < 0 || position >= rules.size()) {
            return;
        }
        CountryListResponse.CountryRule rule = rules.get(position);
        CountryManager.getInstance().setCurrentCountry(rule);
        messenger.setCountryCode(rule.callingCode);
    }

    /** The available third-party logins (unavailable ones are dropped from the registry first). */
    @Override
    public List<AbsThirdPartyLoginBase> getThirdPartyLoginList() {
        // Pruning first keeps unavailable providers off the page. A null list becomes an empty
        // one, so callers can iterate without a check.
        ThirdPartyLoginManager.removeUnavailable();
        List<AbsThirdPartyLoginBase> list = ThirdPartyLoginManager.getLoginList();
        return list != null ? list : new ArrayList<AbsThirdPartyLoginBase>();
    }
}
