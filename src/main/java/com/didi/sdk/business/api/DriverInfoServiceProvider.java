/*
 * Declares the callback type by which modules are told that the driver signed in or out.
 */
package com.didi.sdk.business.api;

/**
 * The signed-in driver's state, as the modules listen to it.
 */
public interface DriverInfoServiceProvider {

    interface LoginStateChangedListener {
        void onLoginStateChanged(boolean isLogin);
    }
}
