/*
 * Shows the new password page on the shared input layout. createView masks the field and wires
 * submit to the presenter's resetPassword. The presenter reads, clears and checks the field
 * through the InputView methods, sends messages through showText and clears the error with
 * refreshStatus.
 */
package com.didi.unifylogin.view;

import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.ResetPasswordPresenter;
import com.didi.unifylogin.presenter.ability.IResetPasswordPresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.ui.InputView;

/**
 * The set-password page: the new password field and the confirm button (ResetPasswordPresenter).
 */
public class SetPwdFragment extends AbsLoginBaseFragment<IResetPasswordPresenter> implements InputView {

    public EditText inputView;

    public SetPwdFragment() {
        setState(LoginState.STATE_SET_PWD);
    }

    @Override
    public IResetPasswordPresenter createPresenter() {
        return new ResetPasswordPresenter(this, getActivity());
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_input, container, false);
        inputView = view.findViewById(R.id.login_unify_input);
        // The password variation masks the typed characters.
        inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        view.findViewById(R.id.login_unify_submit).setOnClickListener(v -> presenter.resetPassword());
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleResId(R.string.login_unify_set_pwd_title);
        setHintRes(R.string.login_unify_input_pwd_hint);
    }

    @Override
    public void setHintText(CharSequence hint) {
        inputView.setHint(hint);
    }

    @Override
    public SpannableStringBuilder getInputText() {
        // Returns a copy of the field's text, so the caller can change or clear it without
        // changing the field.
        return new SpannableStringBuilder(inputView.getText());
    }

    @Override
    public void showText(String msg) {
        setMessage(msg);
    }

    @Override
    public void clearInput() {
        inputView.setText("");
    }

    @Override
    public void clearInputs() {
        // Both clear methods empty the same single field, so either one can be called.
        clearInput();
    }

    @Override
    public boolean isInputEmpty() {
        // True only for zero characters, so a password made only of spaces counts as not empty.
        return inputView.getText().length() == 0;
    }

    @Override
    public boolean isShowing() {
        // Reports the base fragment's isDisplayed.
        return isDisplayed();
    }

    @Override
    public void refreshStatus() {
        // Removing the error text is the whole of a status refresh on this page.
        setErrorText(null);
    }
}
