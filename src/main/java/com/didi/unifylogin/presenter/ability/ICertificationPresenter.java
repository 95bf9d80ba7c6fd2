/*
 * Presenter contract that extends the base presenter with a single no-argument certification
 * trigger.
 */
package com.didi.unifylogin.presenter.ability;

import com.didi.unifylogin.base.presenter.ILoginBasePresenter;

/**
 * <p>功能描述：执行认证
 *
 */
public interface ICertificationPresenter extends ILoginBasePresenter {
    void startCertification();
}
