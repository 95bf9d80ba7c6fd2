/*
 * Connects the toggle service interface to ToggleManager. On/off checks and parameter lookups read
 * the named toggle. State-change listeners are wrapped in ToggleStateObserver instances and
 * registered with the manager.
 */
package com.didichuxing.omega;

import com.didichuxing.apollo.sdk.Toggle;
import com.didichuxing.apollo.sdk.ToggleManager;
import com.didichuxing.apollo.sdk.ToggleParams;
import com.didichuxing.apollo.sdk.observer.ToggleStateObserver;
import com.didichuxing.omega.sdk.init.impl.IOmegaToggleService;

/**
 * @see IOmegaToggleService
 */
public class OmegaToggleServiceImpl implements IOmegaToggleService {
    @Override
    public boolean allow(String toggleKey) {
        return ToggleManager.getToggle(toggleKey).allow();
    }

    @Override
    public <T> T getParams(String toggleKey, String paramKey, T defaultParam) {
        // Returns defaultParam when the toggle or its parameter set is missing; otherwise
        // ToggleParams.getParam does the lookup and handles any default itself.
        Toggle toggle = ToggleManager.getToggle(toggleKey);
        if (toggle == null) {
            return defaultParam;
        }

        ToggleParams params = toggle.getParams();
        if (params == null) {
            return defaultParam;
        }

        return params.getParam(paramKey, defaultParam);
    }

    @Override
    public void addToggleStateChangeListener(final ToggleStateChangeListener stateListener) {
        // Each call registers a new observer. The null check runs at notification time, so a null
        // listener is registered but never invoked.
        ToggleManager.addStateObserver(new ToggleStateObserver() {
            @Override
            public void onStateChanged() {
                if (stateListener != null) {
                    stateListener.onStateChanged();
                }
            }
        });
    }

    @Override
    public void removeToggleStateChangeListener(ToggleStateChangeListener listener) {
    }
}
