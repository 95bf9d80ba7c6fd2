/*
 * Starts the shared login activity at the third-party settings state, with no particular scene.
 */
package com.didi.unifylogin.entrance;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;

/**
 * The third-party account screen (startThirdPartySet). It shows the third-party settings page (ThirdPartySetFragment)
 * and ends with RESULT_OK once done.
 */
public class ThirdPartySetActivity extends AbsLoginBaseActivity {

    @Override
    public LoginState getInitState() {
        return LoginState.STATE_THIRD_PARTY_SET;
    }

    @Override
    public LoginScene getInitScene() {
        // SCENE_UNDEFINED, like the other account-settings screens.
        return LoginScene.SCENE_UNDEFINED;
    }
}
