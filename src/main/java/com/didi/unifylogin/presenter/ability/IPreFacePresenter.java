/*
 * Presenter contract that adds one no-argument face verification trigger to the base presenter.
 */
package com.didi.unifylogin.presenter.ability;

import com.didi.unifylogin.base.presenter.ILoginBasePresenter;

public interface IPreFacePresenter extends ILoginBasePresenter {
    void startFaceVerification();
}
