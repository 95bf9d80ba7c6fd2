/*
 * Implements ToggleService by forwarding each call straight to the matching static Apollo method,
 * holding no state of its own. Any number of instances therefore behave identically, and a
 * listener added through one instance can be removed through another.
 */
package com.didichuxing.apollo.sdk.swarm.impl;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;
import com.didichuxing.apollo.sdk.swarm.ToggleService;

public class ToggleServiceImpl implements ToggleService {
    @Override
    public Boolean allow(String str) {
        // Fetches the toggle anew on every call; nothing is cached in this class.
        return Apollo.getToggle(str).getValue();
    }

    @Override
    public void addStateChangeListener(OnToggleStateChangeListener onToggleStateChangeListener) {
        Apollo.addStateChangeListener(onToggleStateChangeListener);
    }

    @Override
    public IToggle getToggle(String str) {
        return Apollo.getToggle(str);
    }

    @Override
    public void removeStateChangeListener(OnToggleStateChangeListener onToggleStateChangeListener) {
        Apollo.removeStateChangeListener(onToggleStateChangeListener);
    }
}
