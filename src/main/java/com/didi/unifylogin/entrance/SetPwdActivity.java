/*
 * Starts the shared login activity at the set-password state, with no particular scene.
 */
package com.didi.unifylogin.entrance;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;

/**
 * The set-password screen (openModifyPassword). It shows the set-password page (SetPwdFragment)
 * and ends with RESULT_OK once done.
 */
public class SetPwdActivity extends AbsLoginBaseActivity {

    @Override
    public LoginState getInitState() {
        return LoginState.STATE_SET_PWD;
    }

    @Override
    public LoginScene getInitScene() {
        // SCENE_UNDEFINED, like the other account-settings screens.
        return LoginScene.SCENE_UNDEFINED;
    }
}
