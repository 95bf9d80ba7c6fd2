package com.didi.unifylogin.entrance;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;

/**
 * The change-phone screen (openSetPhone), opened for a logged-in user. Its page is the host
 * app's page of STATE_SET_PHONE (ListenerManager.getCustomStateFragment); without one the screen
 * closes at once with RESULT_CANCELED.
 */
public class SetPhoneActivity extends AbsLoginBaseActivity {

    @Override
    public LoginState getInitState() {
        return LoginState.STATE_SET_PHONE;
    }

    @Override
    public LoginScene getInitScene() {
        return LoginScene.SCENE_UNDEFINED;
    }
}
