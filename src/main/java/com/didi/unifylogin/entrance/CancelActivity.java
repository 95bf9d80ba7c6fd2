/*
 * Starts the shared login activity at the cancel-account state, with no particular scene.
 */
package com.didi.unifylogin.entrance;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;

/**
 * The cancel-account screen (openCancelAccount). It shows the cancel-account page (CancelFragment)
 * and ends with RESULT_OK once done.
 */
public class CancelActivity extends AbsLoginBaseActivity {

    @Override
    public LoginState getInitState() {
        return LoginState.STATE_CANCEL_ACCOUNT;
    }

    @Override
    public LoginScene getInitScene() {
        // SCENE_UNDEFINED, like the other account-settings screens.
        return LoginScene.SCENE_UNDEFINED;
    }
}
