package com.didi.unifylogin.entrance;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;

/**
 * The cancel-account screen (openCancelAccount). Its page is the host
 * app's page of STATE_CANCEL_ACCOUNT (ListenerManager.getCustomStateFragment); without one the screen
 * closes at once with RESULT_CANCELED.
 */
public class CancelActivity extends AbsLoginBaseActivity {

    @Override
    public LoginState getInitState() {
        return LoginState.STATE_CANCEL_ACCOUNT;
    }

    @Override
    public LoginScene getInitScene() {
        return LoginScene.SCENE_UNDEFINED;
    }
}
