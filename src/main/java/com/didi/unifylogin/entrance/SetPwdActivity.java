package com.didi.unifylogin.entrance;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;

/**
 * The set-password screen (openModifyPassword). Its page is the host
 * app's page of STATE_SET_PWD (ListenerManager.getCustomStateFragment); without one the screen
 * closes at once with RESULT_CANCELED.
 */
public class SetPwdActivity extends AbsLoginBaseActivity {

    @Override
    public LoginState getInitState() {
        return LoginState.STATE_SET_PWD;
    }

    @Override
    public LoginScene getInitScene() {
        return LoginScene.SCENE_UNDEFINED;
    }
}
