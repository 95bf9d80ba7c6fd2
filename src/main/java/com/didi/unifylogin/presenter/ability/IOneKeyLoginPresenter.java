/*
 * Extends the home presenter contract with an other-phone click and a login entry for one
 * third-party provider.
 */
package com.didi.unifylogin.presenter.ability;

import com.didi.thirdpartylogin.base.AbsThirdPartyLoginBase;

public interface IOneKeyLoginPresenter extends ILoginHomePresenter {
    void onOtherPhoneClick();

    void loginWithThirdParty(AbsThirdPartyLoginBase thirdPartyLoginBase);
}
