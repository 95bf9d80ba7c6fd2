/*
 * Uses the same start state and scene as MultiFactorAuthActivity, and fills in only the phone from
 * LoginStore in initMessenger.
 */
package com.didi.unifylogin.entrance;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginState;

/**
 * The code check a caller opens with openVerifyCode: one code page for the logged-in phone, asked
 * for and checked like the second-factor check.
 */
public class VerifyCodeActivity extends AbsLoginBaseActivity {

    @Override
    public LoginState getInitState() {
        return LoginState.STATE_MFA_CODE;
    }

    @Override
    public LoginScene getInitScene() {
        return LoginScene.SCENE_MFA;
    }

    @Override
    public void initMessenger(FragmentMessenger messenger) {
        // Unlike MultiFactorAuthActivity, no session id is read from the intent or set here.
        messenger.setPhone(LoginStore.getInstance().getPhone());
    }
}
