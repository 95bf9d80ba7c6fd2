/*
 * Contract for the activity-level controller: it reports the current scene and login state, shows
 * or hides progress, enables back handling, and moves to other scenes or states.
 */
package com.didi.unifylogin.base.view.page;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.utils.LoginState;

/**
 * Activity中的控制器所拥有的行为
 */
public interface LoginView extends BaseView {

    void finish();

    LoginScene getScene();

    boolean isProgressShowing();

    void setBackEnabled(boolean enabled);

    /**
     * 当前activity跳转到toSceneCode
     * @param toSceneCode        目标场景码
     * @param fragmentMessenger  创建新的Fragment需要的信使
     */
    void navigate(int toSceneCode, FragmentMessenger fragmentMessenger);

    /**
     * Moves from one login state to another, carrying a messenger for the new page.
     */
    void switchState(LoginState from, LoginState to, FragmentMessenger messenger);

    void showProgress(boolean show);

    LoginState getState();

    boolean isBackEnabled();
}
