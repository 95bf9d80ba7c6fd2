/*
 * Static helpers that return the concrete Toggle type and adapt a ToggleStateObserver to the state
 * listener interface.
 */
package com.didichuxing.apollo.sdk;

import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;
import com.didichuxing.apollo.sdk.observer.ToggleStateObserver;

/**
 * The toggle lookup under the older ToggleManager names, over Apollo.
 */
public final class ToggleManager {
    private ToggleManager() {
    }

    /** The toggle of that name (off, empty experiment when unknown). */
    public static Toggle getToggle(String name) {
        IToggle toggle = Apollo.getToggle(name);
        // A toggle of another IToggle type is copied into a Toggle with the same state and
        // experiment; a null result becomes an off toggle.
        if (toggle instanceof Toggle) {
            return (Toggle) toggle;
        }
        return toggle == null ? new Toggle(name, false, null) : new Toggle(name, toggle.allow(), toggle.getExperiment());
    }

    public static void addStateObserver(final ToggleStateObserver observer) {
        if (observer == null) {
            return;
        }
        // Passes a distinct wrapper object on each call, so an equals-based duplicate check cannot
        // recognise a repeated observer.
        Apollo.addStateChangeListener(new OnToggleStateChangeListener() {
            @Override
            public void onStateChanged() {
                observer.onStateChanged();
            }
        });
    }
}
