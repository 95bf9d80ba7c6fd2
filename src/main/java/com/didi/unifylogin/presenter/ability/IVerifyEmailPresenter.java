/*
 * Presenter contract that adds one no-argument call for sending an email code to the base
 * presenter.
 */
package com.didi.unifylogin.presenter.ability;

import com.didi.unifylogin.base.presenter.ILoginBasePresenter;

public interface IVerifyEmailPresenter extends ILoginBasePresenter{
    void sendEmailCode();
}
