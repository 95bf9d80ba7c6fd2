/*
 * Presenter contract that adds one no-argument phone confirmation call to the base presenter.
 */
package com.didi.unifylogin.presenter.ability;

import com.didi.unifylogin.base.presenter.ILoginBasePresenter;

public interface IConfirmPhonePresenter extends ILoginBasePresenter {
    void confirmPhone();
}
