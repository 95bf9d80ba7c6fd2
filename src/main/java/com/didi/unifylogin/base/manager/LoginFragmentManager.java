/*
 * Two static helpers for moving through the login pages. switchState forwards a transition to the
 * activity hosting the current page. createFragment builds the page for a state, falling back to
 * the host app's CustomStateFragment. The two are separate calls: switchState builds no page
 * itself.
 */
package com.didi.unifylogin.base.manager;

import androidx.fragment.app.Fragment;

import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.base.view.ability.ILoginBaseFragment;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginLog;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.BizAuthorFragment;
import com.didi.unifylogin.view.CancelFragment;
import com.didi.unifylogin.view.InputPhoneFragment;
import com.didi.unifylogin.view.SetEmailFragment;
import com.didi.unifylogin.view.SetPwdFragment;
import com.didi.unifylogin.view.ThirdPartySetFragment;
import com.didi.unifylogin.view.VerifyCodeFragment;

/**
 * Which page shows which state, and the switch from one state's page to the next in the host
 * activity. States without a page of this module take the host app's custom page, if any.
 */
public class LoginFragmentManager {

    public static void switchState(LoginState from, LoginState to, ILoginBaseFragment fragment) {
        // Logged even when the transition is dropped below.
        LoginLog.log("switchState " + from + " -> " + to);
        AbsLoginBaseActivity host = fragment != null ? fragment.getHostActivity() : null;
        // A null page, or a page with no host activity, ends the call silently: nothing switches
        // and no error is raised.
        if (host == null) {
            return;
        }
        // The argument order flips here, target state first and then the source. The page's
        // messenger goes along so the next page continues with the same flow data.
        host.onStateChanged(to, from, fragment.getMessenger());
    }

    /** The page of the state, null when neither this module nor the host app has one. */
    public static Fragment createFragment(LoginState state) {
        if (state == null) {
            return null;
        }
        switch (state) {
            case STATE_INPUT_PHONE:
                return new InputPhoneFragment();
            case STATE_CODE:
            // Both code states share one page class, and newInstance receives the state it is
            // shown for.
            case STATE_MFA_CODE:
                return VerifyCodeFragment.newInstance(state);
            case STATE_SET_PWD:
                return new SetPwdFragment();
            case STATE_SET_PHONE:
                // The phone input page is reused for STATE_SET_PHONE and told the state through
                // setState. For STATE_INPUT_PHONE it is created without that call.
                return new InputPhoneFragment().setState(state);
            case STATE_SET_EMAIL:
                return new SetEmailFragment();
            case STATE_CANCEL_ACCOUNT:
                return new CancelFragment();
            case STATE_THIRD_PARTY_SET:
                return new ThirdPartySetFragment();
            case STATE_BIZ_AUTHOR:
                return new BizAuthorFragment();
            default:
                // Any other state goes to the host's CustomStateFragment. With none set, the
                // result is null.
                LoginListeners.CustomStateFragment custom = ListenerManager.getCustomStateFragment();
                return custom != null ? custom.getStateFragment(state) : null;
        }
    }
}
