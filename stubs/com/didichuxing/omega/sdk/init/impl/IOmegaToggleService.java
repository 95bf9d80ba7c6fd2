/*
 * Stand-in for the maker's analytics SDK toggle hook (com.didichuxing.omega.sdk.init.impl), which is not
 * available here: the interface through which the SDK reads remote toggles.
 */
package com.didichuxing.omega.sdk.init.impl;

public interface IOmegaToggleService {
    boolean allow(String toggleKey);

    <T> T getParams(String toggleKey, String paramKey, T defaultParam);

    void addToggleStateChangeListener(ToggleStateChangeListener listener);

    void removeToggleStateChangeListener(ToggleStateChangeListener listener);

    interface ToggleStateChangeListener {
        void onStateChanged();
    }
}
