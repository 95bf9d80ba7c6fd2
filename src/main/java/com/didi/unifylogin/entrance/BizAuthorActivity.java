/*
 * Starts the shared login activity at the business-line authorization state; everything else comes
 * from AbsLoginBaseActivity.
 */
package com.didi.unifylogin.entrance;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;

/**
 * The business line authorization screen (startBizLogin when logged in but not authorized). It shows the business line authorization page (BizAuthorFragment)
 * and ends with RESULT_OK once done.
 */
public class BizAuthorActivity extends AbsLoginBaseActivity {

    @Override
    public LoginState getInitState() {
        return LoginState.STATE_BIZ_AUTHOR;
    }

    @Override
    public LoginScene getInitScene() {
        // Uses SCENE_LOGIN, as OneLoginActivity does, instead of the undefined scene of the
        // account screens.
        return LoginScene.SCENE_LOGIN;
    }
}
