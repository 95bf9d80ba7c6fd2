/*
 * Runs a multi-page flow inside one container. A subclass names the first state and the scene,
 * onCreate shows that state's page, and each later onStateChanged replaces it with the page
 * LoginFragmentManager makes for the new state, keeping the previous page on the back stack. The
 * FragmentMessenger is the flow's shared state; pages hand in a new one through onStateChanged or
 * dispatchFragmentMessage, and getLoginScene reads the scene from it. The finishing flag lets
 * onCancel and finishWithResult act only once between them. Loading and error calls go to the page
 * on top when it is an ILoginBaseView.
 */
package com.didi.unifylogin.base.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginPreferredConfig;
import com.didi.unifylogin.base.manager.LoginFragmentManager;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.ability.ILoginBaseActivity;
import com.didi.unifylogin.base.view.ability.ILoginBaseView;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginLog;
import com.didi.unifylogin.utils.LoginState;

/**
 * Host of a login flow: one container in which each state's page replaces the last, the flow's
 * messenger, and its end. Ending with RESULT_OK while logged in tells the login and token listeners;
 * leaving with back from the first page tells the login listeners it was cancelled.
 */
public abstract class AbsLoginBaseActivity extends FragmentActivity implements ILoginBaseActivity {

    public FragmentMessenger messenger;
    /**
     * Tracks the state of the page on top. It is set when a page is shown and read back from the
     * page after recreation or a back press.
     */
    public LoginState loginState;
    /**
     * Blocks back only while the back stack has entries; on the first page, back still cancels
     * when cancelable.
     */
    public boolean backEnabled = true;
    public boolean cancelable = true;
    public boolean agreementChecked;
    /**
     * Shared by onCancel, finishWithResult and the no-page path, so listeners are told at most
     * once and the result is set once.
     */
    public boolean finishing;

    /** The state the flow opens with. */
    public abstract LoginState getInitState();

    /** The scene of the flow. */
    public abstract LoginScene getInitScene();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the window and any restored pages are
        // built with it.
        setTheme(LoginPreferredConfig.getThemeStyle());
        super.onCreate(savedInstanceState);
        // Initialized before the first page is shown and before finishWithResult can read the
        // token from it.
        LoginStore.getInstance().init(getApplicationContext());
        setContentView(R.layout.login_unify_activity);
        // A new messenger is made even after recreation; only loginState is recovered.
        messenger = new FragmentMessenger().setScene(getInitScene());
        initMessenger(messenger);
        // A saved state means the fragment manager has already restored the pages, so showing the
        // first state again would replace the restored one.
        if (savedInstanceState == null) {
            onStateChanged(getInitState(), null, messenger);
        } else {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof AbsLoginBaseFragment) {
                loginState = ((AbsLoginBaseFragment<?>) fragment).getCurrentState();
            }
        }
    }

    /** Lets a flow fill the messenger from its intent before the first page. */
    public void initMessenger(FragmentMessenger messenger) {
    }

    public FragmentMessenger getMessenger() {
        return messenger;
    }

    /** Whether the flow logs in (its end is a login for the listeners). */
    public boolean isLoginFlow() {
        // Reads the scene from the messenger, so a page that hands over a messenger with another
        // scene changes the answer; SCENE_MFA, SCENE_LOGINOUT and SCENE_UNDEFINED give false.
        LoginScene scene = getLoginScene();
        return scene == LoginScene.SCENE_LOGIN || scene == LoginScene.SCENE_PWD_LOGIN || scene == LoginScene.SCENE_FORGETPWD;
    }

    @Override
    public void dispatchFragmentMessage(int msgType, FragmentMessenger messenger) {
        // msgType is not used here, and a null messenger keeps the current one.
        if (messenger != null) {
            this.messenger = messenger;
        }
    }

    @Override
    public LoginState getLoginState() {
        return loginState;
    }

    @Override
    public LoginScene getLoginScene() {
        return messenger != null ? messenger.getScene() : getInitScene();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public void onCancel() {
        // A second call, for example from a repeated back press, returns here and does not tell
        // the listeners again.
        if (finishing) {
            return;
        }
        finishing = true;
        for (LoginListeners.LoginListener listener : ListenerManager.getLoginListeners()) {
            listener.onCancel();
        }
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void setAgreementChecked(boolean checked) {
        this.agreementChecked = checked;
    }

    @Override
    public boolean isFromOneStep() {
        return false;
    }

    /** Shows the page of the new state; a state without a page ends the flow. */
    @Override
    public void onStateChanged(LoginState curState, LoginState lastState, FragmentMessenger messenger) {
        if (messenger != null) {
            this.messenger = messenger;
        }
        Fragment fragment = LoginFragmentManager.createFragment(curState);
        if (fragment == null) {
            // A screen without a page for its first state closes; a flow without a page for a
            // later state ends as done.
            LoginLog.log("no page for state " + curState);
            // Unlike onCancel, this path tells no listener.
            if (lastState == null) {
                finishing = true;
                setResult(Activity.RESULT_CANCELED);
                finish();
            } else {
                finishWithResult(Activity.RESULT_OK);
            }
            return;
        }
        loginState = curState;
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_unify_container, fragment, String.valueOf(curState));
        // The first page is not put on the back stack, so back from it reaches the cancel path.
        // For example, with first state A and then B there is one entry: back shows A, and a
        // second back cancels.
        if (lastState != null) {
            transaction.addToBackStack(String.valueOf(curState));
        }
        transaction.commit();
        // Runs the transaction at once so getCurrentFragment and the loading and error calls see
        // the new page right after this method returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    /** The page shown now. */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.login_unify_container);
    }

    /**
     * Returns null when there is no page or the page is not an ILoginBaseView, and the show and
     * hide methods then do nothing.
     */
    private ILoginBaseView currentView() {
        Fragment fragment = getCurrentFragment();
        return fragment instanceof ILoginBaseView ? (ILoginBaseView) fragment : null;
    }

    @Override
    public void showLoading(String text) {
        ILoginBaseView view = currentView();
        if (view != null) {
            view.showLoading(text);
        }
    }

    @Override
    public void hideLoading() {
        ILoginBaseView view = currentView();
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void showError(String error) {
        ILoginBaseView view = currentView();
        if (view != null) {
            view.showError(error);
        }
    }

    @Override
    public void showErrorRes(int resId) {
        showError(getString(resId));
    }

    @Override
    public void setBackEnabled(boolean enabled) {
        this.backEnabled = enabled;
    }

    @Override
    public boolean needLoadActions() {
        return true;
    }

    /**
     * Ends the flow. RESULT_OK of a login flow with a session in the store tells every login
     * listener (with this activity and the token) and every token listener first.
     */
    @Override
    public void finishWithResult(int resultCode) {
        if (finishing) {
            return;
        }
        finishing = true;
        // The token is read before the check, and the same value goes to both listener sets.
        String token = LoginStore.getInstance().getToken();
        // RESULT_OK without a stored session, or from a flow that does not log in, finishes
        // without telling anyone.
        if (resultCode == Activity.RESULT_OK && isLoginFlow() && LoginStore.getInstance().isLoggedIn()) {
            for (LoginListeners.LoginListener listener : ListenerManager.getLoginListeners()) {
                listener.onSuccess(this, token);
            }
            for (LoginListeners.TokenListener listener : ListenerManager.getTokenListeners()) {
                listener.onSucess(token);
            }
        }
        setResult(resultCode);
        finish();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed() {
        if (!backEnabled && getSupportFragmentManager().getBackStackEntryCount() > 0) {
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Popping immediately lets getCurrentFragment return the previous page at once, so
            // loginState follows it.
            getSupportFragmentManager().popBackStackImmediate();
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof AbsLoginBaseFragment) {
                loginState = ((AbsLoginBaseFragment<?>) fragment).getCurrentState();
            }
            return;
        }
        // With cancelable false, back on the first page does nothing.
        if (cancelable) {
            onCancel();
        }
    }
}
