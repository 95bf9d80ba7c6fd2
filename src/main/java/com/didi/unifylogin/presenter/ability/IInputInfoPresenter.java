/*
 * Presenter contract built on the filler base presenter that adds one no-argument info submission
 * call.
 */
package com.didi.unifylogin.presenter.ability;

import com.didi.unifylogin.base.presenter.ILoginBaseFillerPresenter;

public interface IInputInfoPresenter extends ILoginBaseFillerPresenter {
    void submitInfo();
}
