/*
 * Shows the e-mail entry page on the shared input layout. createView sets an e-mail keyboard and
 * wires the submit button to the presenter's submitEmail, and initView sets the hint. The
 * presenter reads the text, the hint and the button label back through the view methods.
 */
package com.didi.unifylogin.view;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.InputEmailPresenter;
import com.didi.unifylogin.presenter.ability.IInputEmailPresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.ui.EmailView;

/**
 * The set-e-mail page: the e-mail field and the confirm button (InputEmailPresenter).
 */
public class SetEmailFragment extends AbsLoginBaseFragment<IInputEmailPresenter> implements EmailView {

    public EditText inputView;
    public Button submitView;

    public SetEmailFragment() {
        setState(LoginState.STATE_SET_EMAIL);
    }

    @Override
    public IInputEmailPresenter createPresenter() {
        return new InputEmailPresenter(this, getActivity());
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_input, container, false);
        inputView = view.findViewById(R.id.login_unify_input);
        // Sets the e-mail input type on the shared input layout, which the password page
        // configures with a masked type instead.
        inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        submitView = view.findViewById(R.id.login_unify_submit);
        submitView.setOnClickListener(v -> presenter.submitEmail());
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleResId(R.string.login_unify_set_email_title);
        // The hint is set in initView, after createView has created inputView.
        setHintRes(R.string.login_unify_input_email_hint);
    }

    @Override
    public void setHintText(CharSequence hint) {
        inputView.setHint(hint);
    }

    @Override
    public String getInputText() {
        // Returned as typed, without trimming.
        return inputView.getText().toString();
    }

    @Override
    public String getHint() {
        // Null when no hint is set, never the text "null".
        return inputView.getHint() != null ? inputView.getHint().toString() : null;
    }

    @Override
    public void showPromo(SetEmailResponse.PromoConfig promoConfig) {
        // A null promo config changes nothing; otherwise its text becomes the page message.
        if (promoConfig != null) {
            setMessage(promoConfig.text);
        }
    }

    @Override
    public String getSubmitLabel() {
        return submitView.getText().toString();
    }

    @Override
    public String getSubmitHint() {
        // Gives the same value as getHint, the field's current hint.
        return getHint();
    }

    @Override
    public void clearInputs() {
        inputView.setText("");
    }
}
