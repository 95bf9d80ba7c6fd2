/*
 * Phone input presenter contract: the view sends in back and next clicks, a country position and a
 * third-party login request, and reads the list of available third-party logins back.
 */
package com.didi.unifylogin.presenter.ability;

import com.didi.thirdpartylogin.base.AbsThirdPartyLoginBase;
import com.didi.unifylogin.base.presenter.ILoginBasePresenter;

import java.util.List;

public interface IInputPhonePresenter extends ILoginBasePresenter {

    void loginWithThirdParty(AbsThirdPartyLoginBase login);

    void onBackClick();

    void onNextClick();

    /**
     * 选中国家化
     * @param position
     */
    void onCountrySelected(int position);

    List<AbsThirdPartyLoginBase> getThirdPartyLoginList();
}
