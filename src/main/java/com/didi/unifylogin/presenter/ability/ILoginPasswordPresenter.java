/*
 * Password login presenter contract: the view passes typed text through inputPassword and reports
 * login, forgot-password and visibility-toggle actions.
 */
package com.didi.unifylogin.presenter.ability;

import com.didi.unifylogin.base.presenter.ILoginBasePresenter;

/**
 * <p>功能描述：密码登录界面
 *
 */
public interface ILoginPasswordPresenter extends ILoginBasePresenter {
    void onLoginClick();

    void inputPassword(String password);

    void onForgetPassword();

    void togglePasswordVisibility();
}
