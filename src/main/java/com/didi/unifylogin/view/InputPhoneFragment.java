/*
 * Shows the phone entry page. createView wires the next button to the presenter's onNextClick, and
 * initView refills the field with a phone the messenger already holds. The presenter reads the
 * field back through getPhone.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.InputPhonePresenter;
import com.didi.unifylogin.presenter.ability.IInputPhonePresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.ability.IInputPhoneView;

/**
 * The login's phone page: the phone field and the next button (InputPhonePresenter).
 */
public class InputPhoneFragment extends AbsLoginBaseFragment<IInputPhonePresenter> implements IInputPhoneView {

    public EditText phoneView;

    public InputPhoneFragment() {
        setState(LoginState.STATE_INPUT_PHONE);
    }

    @Override
    public IInputPhonePresenter createPresenter() {
        return new InputPhonePresenter(this, getActivity());
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_phone, container, false);
        phoneView = view.findViewById(R.id.login_unify_input_phone);
        view.findViewById(R.id.login_unify_next).setOnClickListener(v -> presenter.onNextClick());
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleResId(R.string.login_unify_input_phone_title);
        // With no messenger or no phone, the field stays as it is; an empty phone string is still
        // written into the field.
        String phone = getMessenger() != null ? getMessenger().getPhone() : null;
        if (phone != null) {
            phoneView.setText(phone);
        }
    }

    @Override
    public String getPhone() {
        // Returns null until createView has set the field, and afterwards the untrimmed text,
        // spaces included.
        return phoneView != null ? phoneView.getText().toString() : null;
    }

    @Override
    public void clearInputs() {
        // Empties the field; this expects createView to have run.
        phoneView.setText("");
    }
}
