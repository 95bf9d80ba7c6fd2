/*
 * Keeps one process-wide set of login-state listeners and passes each login or logout call to all
 * of them in turn. The set is copy-on-write, so a listener may add or remove itself, even inside a
 * callback, while a notification walks a snapshot of the set. Adding the same listener twice keeps
 * a single entry.
 */
package com.didi.sdk.business.api;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Listeners of the driver's login state; the login side calls notifyLoginStateChanged on login and
 * logout.
 */
public final class LoginStateRegistry {

    private static final LoginStateRegistry INSTANCE = new LoginStateRegistry();

    private final Set<DriverInfoServiceProvider.LoginStateChangedListener> listeners = new CopyOnWriteArraySet<>();

    private LoginStateRegistry() {
    }

    public static LoginStateRegistry getInstance() {
        return INSTANCE;
    }

    public void addLoginStateChangedListener(DriverInfoServiceProvider.LoginStateChangedListener listener) {
        // Null is dropped here, so notifyLoginStateChanged never calls a null listener.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeLoginStateChangedListener(DriverInfoServiceProvider.LoginStateChangedListener listener) {
        listeners.remove(listener);
    }

    public void notifyLoginStateChanged(boolean isLogin) {
        for (DriverInfoServiceProvider.LoginStateChangedListener listener : listeners) {
            listener.onLoginStateChanged(isLogin);
        }
    }
}
