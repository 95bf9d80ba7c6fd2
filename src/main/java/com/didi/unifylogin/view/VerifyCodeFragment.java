/*
 * Runs a verify-code page whose behaviour comes from the presenter, which is chosen by the page
 * state and the host's initial state; submit calls nextOperate and resend calls resendCode. A
 * one-second countdown on the main looper keeps the resend button disabled. showCountdown starts
 * it, tick lowers countdownLeft and reposts itself until zero, and onDestroyView stops it.
 */
package com.didi.unifylogin.view;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.BaseCodePresenter;
import com.didi.unifylogin.presenter.InputNewPhonePresenter;
import com.didi.unifylogin.presenter.MultiFactorPresenter;
import com.didi.unifylogin.presenter.VerifyCodePresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.phone.PhoneUtils;
import com.didi.unifylogin.view.ability.IVerifyCodeView;

/**
 * A verify-code page: the code field, the submit button and the resend button with its countdown.
 * In the login (STATE_CODE) the code was sent by the phone page and submit logs in
 * (VerifyCodePresenter), in the set-phone screen it sets the new phone (InputNewPhonePresenter); in the second-factor check (STATE_MFA_CODE) the page asks for the code when
 * it opens (MultiFactorPresenter).
 */
public class VerifyCodeFragment extends AbsLoginBaseFragment<BaseCodePresenter> implements IVerifyCodeView {

    public EditText codeView;
    public Button resendView;
    /**
     * Seconds until resending is allowed; the button is enabled only when this is zero or less.
     */
    public int countdownLeft;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Example: starting from 3, the ticks show 2, then 1, then 0; at 0 the button is enabled and
     * no further tick is posted.
     */
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            countdownLeft--;
            updateResend();
            if (countdownLeft > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * The state must be given here, because createPresenter chooses the presenter from it.
     */
    public static VerifyCodeFragment newInstance(LoginState state) {
        VerifyCodeFragment fragment = new VerifyCodeFragment();
        fragment.setState(state);
        return fragment;
    }

    @Override
    public BaseCodePresenter createPresenter() {
        // The second-factor state takes priority over the host's state; without a host activity,
        // the login presenter is used.
        if (getCurrentState() == LoginState.STATE_MFA_CODE) {
            return new MultiFactorPresenter(this, getActivity());
        }
        // The set-phone screen's code page submits the new phone instead of logging in.
        return getHostActivity() != null && getHostActivity().getInitState() == LoginState.STATE_SET_PHONE
                ? new InputNewPhonePresenter(this, getActivity()) : new VerifyCodePresenter(this, getActivity());
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_code, container, false);
        codeView = view.findViewById(R.id.login_unify_input_code);
        resendView = view.findViewById(R.id.login_unify_resend);
        view.findViewById(R.id.login_unify_submit).setOnClickListener(v -> presenter.nextOperate());
        resendView.setOnClickListener(v -> presenter.resendCode());
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleResId(R.string.login_unify_input_code_title);
        String prompt = getMessenger() != null ? getMessenger().getPrompt() : null;
        // A prompt from the messenger takes priority; otherwise the message names the presenter's
        // phone, grouped by formatPhone when it has 11 digits.
        setMessage(!TextUtils.isEmpty(prompt) ? prompt
                : getString(R.string.login_unify_code_sent_to, PhoneUtils.formatPhone(presenter.getPhone())));
        // The second-factor page requests a code when it opens; the other pages only resume the
        // presenter's countdown for the code already sent.
        if (getCurrentState() == LoginState.STATE_MFA_CODE) {
            presenter.requestSms(0);
        } else {
            showCountdown(presenter.countdown);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the ticks before the view goes, so no countdown keeps updating a button that is no
        // longer shown.
        handler.removeCallbacks(tick);
        super.onDestroyView();
    }

    @Override
    public void setProgressMessage(String message) {
        showLoading(message);
    }

    @Override
    public String getInputCode() {
        // Trimmed, so spaces around a pasted code are dropped; null before createView.
        return codeView != null ? codeView.getText().toString().trim() : null;
    }

    @Override
    public void showCountdown(int seconds) {
        // Any earlier chain of ticks is removed first; otherwise two chains would run and the
        // count would drop by two each second.
        handler.removeCallbacks(tick);
        // Negative seconds are clamped to 0, which enables the button at once and posts no tick.
        countdownLeft = Math.max(seconds, 0);
        updateResend();
        if (countdownLeft > 0) {
            handler.postDelayed(tick, 1000);
        }
    }

    public void updateResend() {
        // Does nothing while the button does not exist yet.
        if (resendView == null) {
            return;
        }
        resendView.setEnabled(countdownLeft <= 0);
        // While counting, the countdown string is filled with the seconds left, for example 30; at
        // zero the plain resend text is shown.
        resendView.setText(countdownLeft > 0 ? getString(R.string.login_unify_resend_countdown, countdownLeft)
                : getString(R.string.login_unify_resend));
    }

    @Override
    public void clearInput() {
        if (codeView != null) {
            codeView.setText("");
        }
    }

    @Override
    public void clearInputs() {
        clearInput();
    }

    @Override
    public void onCancel() {
        // Cancelling only hides the loading state; the code field and the countdown stay as they
        // are.
        hideLoading();
    }

    @Override
    public boolean needLoadActions() {
        return true;
    }
}
