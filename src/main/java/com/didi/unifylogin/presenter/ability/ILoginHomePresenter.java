/*
 * Home screen presenter contract that gives the view the third-party login list and takes back and
 * other-login clicks from it.
 */
package com.didi.unifylogin.presenter.ability;

import com.didi.thirdpartylogin.base.AbsThirdPartyLoginBase;
import com.didi.unifylogin.base.presenter.ILoginBasePresenter;

import java.util.List;

/**
 * <p>功能描述：首页
 *
 */
public interface ILoginHomePresenter extends ILoginBasePresenter {
    List<AbsThirdPartyLoginBase> getThirdPartyLoginList();
    void onBackClick();
    void onOtherLoginClick();
}
