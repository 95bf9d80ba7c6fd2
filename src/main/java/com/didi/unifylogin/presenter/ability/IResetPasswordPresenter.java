/*
 * Presenter contract that adds one no-argument password reset call to the base presenter.
 */
package com.didi.unifylogin.presenter.ability;

import com.didi.unifylogin.base.presenter.ILoginBasePresenter;

public interface IResetPasswordPresenter extends ILoginBasePresenter {
    void resetPassword();
}
