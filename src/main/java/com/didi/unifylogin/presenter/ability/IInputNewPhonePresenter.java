/*
 * Presenter contract that adds one no-argument new-phone submission call to the base presenter.
 */
package com.didi.unifylogin.presenter.ability;

import com.didi.unifylogin.base.presenter.ILoginBasePresenter;

public interface IInputNewPhonePresenter extends ILoginBasePresenter {
    void submitNewPhone();
}
