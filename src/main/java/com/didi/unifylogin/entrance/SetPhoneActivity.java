/*
 * Starts the shared login activity at the set-phone state, so the flow begins on the phone page
 * with no particular scene.
 */
package com.didi.unifylogin.entrance;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;

/**
 * The change-phone screen (openSetPhone), opened for a logged-in user. It shows the phone page, then the code page that sets the new phone (InputNewPhonePresenter)
 * and ends with RESULT_OK once done.
 */
public class SetPhoneActivity extends AbsLoginBaseActivity {

    @Override
    public LoginState getInitState() {
        return LoginState.STATE_SET_PHONE;
    }

    @Override
    public LoginScene getInitScene() {
        // SCENE_UNDEFINED, like the other account-settings screens.
        return LoginScene.SCENE_UNDEFINED;
    }
}
