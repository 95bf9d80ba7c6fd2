/*
 * Chooses the first page from the intent and runs the whole flow under the login scene.
 */
package com.didi.unifylogin.entrance;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;

/**
 * The login screen: phone, then the SMS code, then the follow-up actions the server asks for. It
 * opens with the state whose number the intent carries under LoginState.LOGIN_PAGE_STATE (the phone
 * page when none, or when the number has no page), and finishes with RESULT_OK once logged in.
 */
public class OneLoginActivity extends AbsLoginBaseActivity {

    @Override
    public LoginState getInitState() {
        // -1 is the fallback when the intent carries no number; a missing or unknown number makes
        // fromNum give null.
        LoginState state = LoginState.fromNum(getIntent().getIntExtra(LoginState.LOGIN_PAGE_STATE, -1));
        // STATE_CODE is never a start page, so it and null both become STATE_INPUT_PHONE; for
        // example, the number of STATE_SET_PWD opens that page directly.
        return state == LoginState.STATE_CODE || state == null ? LoginState.STATE_INPUT_PHONE : state;
    }

    @Override
    public LoginScene getInitScene() {
        return LoginScene.SCENE_LOGIN;
    }
}
