/*
 * Callback for a completed toggle refresh; it carries no data.
 */
package com.didichuxing.apollo.sdk.observer;

/**
 * Told on the main thread after new toggles arrived from the server; listeners read what they need.
 */
public interface OnToggleStateChangeListener {
    void onStateChanged();
}
