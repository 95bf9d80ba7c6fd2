/*
 * Filler presenter contract that takes a certification code string and a no-argument call to start
 * pre-certification.
 */
package com.didi.unifylogin.presenter.ability;

import com.didi.unifylogin.base.presenter.ILoginBaseFillerPresenter;

public interface IPreCertificationPresenter extends ILoginBaseFillerPresenter {
    void startPreCertification();

    void inputCertificationCode(String code);
}
