package com.didi.unifylogin.entrance;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;

/**
 * The business line authorization screen (startBizLogin when logged in but not authorized). Its page is the host
 * app's page of STATE_BIZ_AUTHOR (ListenerManager.getCustomStateFragment); without one the screen
 * closes at once with RESULT_CANCELED.
 */
public class BizAuthorActivity extends AbsLoginBaseActivity {

    @Override
    public LoginState getInitState() {
        return LoginState.STATE_BIZ_AUTHOR;
    }

    @Override
    public LoginScene getInitScene() {
        return LoginScene.SCENE_LOGIN;
    }
}
