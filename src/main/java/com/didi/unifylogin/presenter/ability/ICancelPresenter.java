/*
 * Login presenter contract that adds two no-argument cancel operations to the base presenter.
 */
package com.didi.unifylogin.presenter.ability;

import com.didi.unifylogin.base.presenter.ILoginBasePresenter;

public interface ICancelPresenter extends ILoginBasePresenter {
    void onCancel();

    void cancelLogin();
}
