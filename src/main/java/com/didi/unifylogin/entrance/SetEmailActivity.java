package com.didi.unifylogin.entrance;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;

/**
 * The set-e-mail screen (openModifyEmail). Its page is the host
 * app's page of STATE_SET_EMAIL (ListenerManager.getCustomStateFragment); without one the screen
 * closes at once with RESULT_CANCELED.
 */
public class SetEmailActivity extends AbsLoginBaseActivity {

    @Override
    public LoginState getInitState() {
        return LoginState.STATE_SET_EMAIL;
    }

    @Override
    public LoginScene getInitScene() {
        return LoginScene.SCENE_UNDEFINED;
    }
}
