/*
 * Callback with no arguments that fires when toggle states change; receivers must read the toggles
 * again themselves.
 */
package com.didichuxing.apollo.sdk.observer;

/**
 * Told when the toggles change (ToggleManager.addStateObserver).
 */
public interface ToggleStateObserver {
    void onStateChanged();
}
