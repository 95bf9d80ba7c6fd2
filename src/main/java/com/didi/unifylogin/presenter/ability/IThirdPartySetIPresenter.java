/*
 * Presenter contract for third-party account links: bind and unbind each take one provider object,
 * and swapAccount takes none.
 */
package com.didi.unifylogin.presenter.ability;

import com.didi.thirdpartylogin.base.AbsThirdPartyLoginBase;
import com.didi.unifylogin.base.presenter.ILoginBasePresenter;

public interface IThirdPartySetIPresenter extends ILoginBasePresenter {

    void bindThirdParty(AbsThirdPartyLoginBase login);

    void unbindThirdParty(AbsThirdPartyLoginBase login);

    void swapAccount();
}
