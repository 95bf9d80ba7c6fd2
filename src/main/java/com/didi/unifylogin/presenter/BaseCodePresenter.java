/*
 * Keeps the code type in two places, its own field and the shared messenger. The field is read
 * from the messenger once at construction, and setCodeType writes both. Typing, resend, voice and
 * help all lead into the three abstract methods, so a subclass supplies only checking, sending and
 * the not-received action.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.presenter.ability.IVerifyCodePresenter;
import com.didi.unifylogin.utils.LoginChoicePopUtil;
import com.didi.unifylogin.view.ability.IVerifyCodeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the verify-code pages: the page (view), the code type the server sent, the resend
 * countdown. Subclasses check the code (nextOperate), ask for it (requestSms) and say what "code not
 * received" does.
 */
public abstract class BaseCodePresenter extends LoginBasePresenter<IVerifyCodeView> implements IVerifyCodePresenter {

    /**
     * The length a typed code must reach before it is checked.
     */
    public static final int CODE_LENGTH = 6;
    public static final int DEFAULT_COUNTDOWN = 60;
    /** Code type of a voice call instead of an SMS. */
    public static final int CODE_TYPE_VOICE = 1;

    public IVerifyCodeView view;
    public int codeType;
    /**
     * Starts at 60 and changes only through setCountdown.
     */
    public int countdown = DEFAULT_COUNTDOWN;

    public BaseCodePresenter(@NonNull IVerifyCodeView view, @NonNull Context context) {
        super(view, context);
        this.view = view;
        // Without a messenger, codeType stays 0.
        if (messenger != null) {
            codeType = messenger.getCodeType();
        }
    }

    /** Checks the code typed. */
    public abstract void nextOperate();

    /** What the "code not received" action does. */
    public abstract void notReceiveCode();

    /** Asks the server to send a code of that type. */
    public abstract void requestSms(int codeType);

    /**
     * Writing both keeps a later page, which reads the messenger, in step with this one.
     */
    public void setCodeType(int codeType) {
        this.codeType = codeType;
        if (messenger != null) {
            messenger.setCodeType(codeType);
        }
    }

    @Override
    public String getPhone() {
        return messenger != null ? messenger.getPhone() : null;
    }

    @Override
    public int getCodeLength() {
        return CODE_LENGTH;
    }

    @Override
    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    @Override
    public void resendCode() {
        // Uses the stored code type, which is not necessarily the type of the last request.
        requestSms(codeType);
    }

    @Override
    public void onBackClick() {
        view.goBack();
    }

    /** A full-length code is checked at once. */
    @Override
    public void onCodeInputChanged(int inputLength) {
        // Only an exact match counts: typing the sixth digit checks the code, and deleting back to
        // five then typing again checks it once more.
        if (inputLength == getCodeLength()) {
            nextOperate();
        }
    }

    @Override
    public List<LoginChoicePopUtil.ChoiceItem> getChoiceItems() {
        // Returns a new empty list on each call, so no choices are offered unless a subclass
        // overrides this.
        return new ArrayList<>();
    }

    @Override
    public void onVerifyHelpClick() {
        notReceiveCode();
    }

    @Override
    public void updateButtonState(boolean canVoiceVerify, boolean canRebind) {
    }

    @Override
    public void requestVoiceCode() {
        // Passes type 1 for this request only; the stored codeType is not changed here, so a later
        // resendCode uses the old type.
        requestSms(CODE_TYPE_VOICE);
    }

    @Override
    public void onItemSelected(int position) {
    }
}
