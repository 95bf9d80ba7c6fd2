package com.didi.unifylogin.base.view.ability;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.utils.LoginState;

/**
 * Base activity.
 */
public interface ILoginBaseActivity extends ILoginBaseView {

    /**
     * Dispatch a fragment message to this activity.
     * @param msgType message type
     * @param messenger data
     */
    void dispatchFragmentMessage(int msgType, FragmentMessenger messenger);

    /**
     * Get current login state.
     * @return {@link LoginState}
     */
    LoginState getLoginState();

    /**
     * Get login scene.
     * @return {@link LoginScene}
     */
    LoginScene getLoginScene();

    /**
     * Set this activity can be dismissed by user.
     * @param cancelable
     */
    void setCancelable(boolean cancelable);

    /**
     * Cancels this activity. It has no return value, so implementations must carry out all cancel
     * handling themselves rather than report a result.
     */
    void onCancel();

    /**
     * Set agreement checked or not.
     */
    void setAgreementChecked(boolean checked);

    /**
     * Check if this activity can be dismissed by user.
     */
    boolean isCancelable();

    /**
     * If this activity is from one step login result?
     */
    boolean isFromOneStep();

    /**
     * Called when state changed.
     * @param curState
     * @param lastState
     * @param messenger
     */
    void onStateChanged(final LoginState curState, LoginState lastState, FragmentMessenger messenger);

}
