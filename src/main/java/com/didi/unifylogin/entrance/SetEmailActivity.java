/*
 * Starts the shared login activity at the set-e-mail state, with no particular scene.
 */
package com.didi.unifylogin.entrance;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;

/**
 * The set-e-mail screen (openModifyEmail). It shows the set-e-mail page (SetEmailFragment)
 * and ends with RESULT_OK once done.
 */
public class SetEmailActivity extends AbsLoginBaseActivity {

    @Override
    public LoginState getInitState() {
        return LoginState.STATE_SET_EMAIL;
    }

    @Override
    public LoginScene getInitScene() {
        // SCENE_UNDEFINED, like the other account-settings screens.
        return LoginScene.SCENE_UNDEFINED;
    }
}
