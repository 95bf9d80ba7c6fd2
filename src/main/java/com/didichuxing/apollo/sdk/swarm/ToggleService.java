/*
 * Defines lookups of named toggles, giving either a boxed Boolean decision or the toggle object,
 * plus registration and removal of state-change listeners.
 */
package com.didichuxing.apollo.sdk.swarm;

import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;

public interface ToggleService {
    Boolean allow(String str);

    void addStateChangeListener(OnToggleStateChangeListener onToggleStateChangeListener);

    IToggle getToggle(String str);

    void removeStateChangeListener(OnToggleStateChangeListener onToggleStateChangeListener);
}
