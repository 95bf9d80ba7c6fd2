/*
 * Declares what a verify-code screen exposes to its presenter: reading and clearing the typed
 * code, showing progress and errors, and driving the resend countdown.
 */
package com.didi.unifylogin.view.ability;

import com.didi.unifylogin.base.view.ability.ILoginBaseFragment;

/**
 * The verify-code page: the code typed, the countdown of the resend button and the messages.
 */
public interface IVerifyCodeView extends ILoginBaseFragment {

    void setProgressMessage(String message);

    String getInputCode();

    /**
     * Takes an Android string resource id rather than ready text.
     */
    void showErrorRes(int resId);

    void showError(String error);

    /** Starts the resend countdown of that many seconds; 0 or less ends it. */
    void showCountdown(int seconds);

    void clearInput();

    /** Stops waiting: the loading state ends. */
    void onCancel();
}
