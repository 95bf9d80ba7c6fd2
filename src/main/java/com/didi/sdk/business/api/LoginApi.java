/*
 * Singleton with no state of its own. Each getter asks the login facade for the store again, and
 * each add method wraps the given listener in an adapter and registers that adapter with
 * ListenerManager. A null store makes isLogin false and the other getters null.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

import com.didi.unifylogin.api.ILoginStoreApi;
import com.didi.unifylogin.api.OneLoginFacade;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;

/**
 * The driver's login as the business side sees it: the state, token, uid and phone are read from
 * the login store (the ILoginStoreApi the login facade found), and the listeners are joined to the
 * login module's: a login flow that ends logged in tells the login-success and login-state (true)
 * listeners, a logout the logout and login-state (false) listeners.
 */
public final class LoginApi {

    /** The login state changed: true after a login, false after a logout. */
    public interface LoginStateListener {
        void onLoginStateChanged(boolean isLogin);
    }

    /** A login flow ended logged in. */
    public interface LoginSuccessListener {
        void onLoginSuccess();
    }

    /** The driver logged out (the store is already cleared). */
    public interface LogoutListener {
        void onLogout();
    }

    private static final LoginApi INSTANCE = new LoginApi();

    private LoginApi() {
    }

    public static LoginApi getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call, not cached, so a store that becomes available after startup is
     * still used.
     */
    private static ILoginStoreApi store() {
        return OneLoginFacade.getStoreApi();
    }

    public boolean isLogin() {
        ILoginStoreApi store = store();
        return store != null && store.isLoggedIn();
    }

    public String getToken() {
        ILoginStoreApi store = store();
        return store != null ? store.getToken() : null;
    }

    /** The uid as text ("-1" when logged out), null without a store. */
    public String getUid() {
        ILoginStoreApi store = store();
        return store != null ? store.getUid() : null;
    }

    public String getPhone() {
        ILoginStoreApi store = store();
        return store != null ? store.getPhone() : null;
    }

    public void addLoginStateListener(final LoginStateListener listener) {
        // A null listener is ignored rather than registered.
        if (listener == null) {
            return;
        }
        // Each call registers new adapters and keeps none of them, so this class offers no way to
        // remove a listener once it is added.
        ListenerManager.addLoginListener(new LoginListeners.LoginListener() {
            @Override
            public void onSuccess(Activity activity, String token) {
                listener.onLoginStateChanged(true);
            }

            // A cancelled login changes no state, so it is ignored.
            @Override
            public void onCancel() {
            }
        });
        // The logout adapter is registered apart from the login one, so this listener hears both
        // directions.
        ListenerManager.addLoginOutListener(() -> listener.onLoginStateChanged(false));
    }

    public void addLoginSuccessListener(final LoginSuccessListener listener) {
        if (listener == null) {
            return;
        }
        // The token and activity from the login module are dropped; only the fact of success is
        // passed on.
        ListenerManager.addLoginListener(new LoginListeners.LoginListener() {
            @Override
            public void onSuccess(Activity activity, String token) {
                listener.onLoginSuccess();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public void addLogoutListener(final LogoutListener listener) {
        if (listener == null) {
            return;
        }
        // The method reference is a new object on each call, so every call registers the listener
        // once more.
        ListenerManager.addLoginOutListener(listener::onLogout);
    }
}
