/*
 * Presenter contract that lets the view either skip or confirm email setup, both without
 * arguments.
 */
package com.didi.unifylogin.presenter.ability;

import com.didi.unifylogin.base.presenter.ILoginBasePresenter;

public interface IPreSetEmailPresenter extends ILoginBasePresenter {
    void skipSetEmail();

    void confirmSetEmail();
}
