/*
 * Presenter contract that adds one no-argument email submission call to the base presenter.
 */
package com.didi.unifylogin.presenter.ability;

import com.didi.unifylogin.base.presenter.ILoginBasePresenter;

public interface IInputEmailPresenter extends ILoginBasePresenter {
    void submitEmail();
}
