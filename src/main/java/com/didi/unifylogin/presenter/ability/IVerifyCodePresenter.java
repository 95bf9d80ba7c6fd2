/*
 * Verification code presenter contract: the view reads the phone, the expected code length and the
 * choice items. It reports countdown values, input length changes, resend, voice-code and help
 * requests, and item selections back.
 */
package com.didi.unifylogin.presenter.ability;

import com.didi.unifylogin.base.presenter.ILoginBasePresenter;
import com.didi.unifylogin.utils.LoginChoicePopUtil;

import java.util.List;

public interface IVerifyCodePresenter extends ILoginBasePresenter {
    String getPhone();

    int getCodeLength();

    void setCountdown(int countdown);

    /**
     * 重新发送验证码
     */
    void resendCode();

    void onBackClick();

    /**
     * 输入验证码的时候按钮不可点击
     * @param inputLength
     */
    void onCodeInputChanged(int inputLength);

    List<LoginChoicePopUtil.ChoiceItem> getChoiceItems();

    void onVerifyHelpClick();

    /**
     * Both availability flags come in together in one call, so an implementation receives the
     * voice and rebind states at the same time.
     */
    void updateButtonState(boolean canVoiceVerify, boolean canRebind);

    void requestVoiceCode();

    void onItemSelected(int position);
}
