/*
 * Opens straight at the code state under the MFA scene and fills the shared messenger in
 * initMessenger.
 */
package com.didi.unifylogin.entrance;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginState;

/**
 * The second-factor check: one code page (MultiFactorPresenter) for the logged-in phone, with the
 * verification session the caller passed under "verify_session_id".
 */
public class MultiFactorAuthActivity extends AbsLoginBaseActivity {

    public static final String EXTRA_SCENE = "mfa_scene";
    public static final String EXTRA_SESSION_ID = "verify_session_id";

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
        messenger.setPhone(LoginStore.getInstance().getPhone());
        // getStringExtra gives null when the caller passed no session id; the phone always comes
        // from LoginStore, never from the intent.
        messenger.setSessionId(getIntent().getStringExtra(EXTRA_SESSION_ID));
    }
}
