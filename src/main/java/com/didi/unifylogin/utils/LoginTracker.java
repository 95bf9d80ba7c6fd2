/*
 * Collects one event's parameters in a HashMap through chained addParam calls. send hands the name
 * and the map to OmegaSDK.trackEvent and may be called more than once.
 */
package com.didi.unifylogin.utils;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * One tracking event of the login module: name, parameters, then send() to Omega.
 */
public class LoginTracker {

    public final String event;
    public final Map<String, Object> params = new HashMap<>();

    public LoginTracker(String event) {
        this.event = event;
    }

    public LoginTracker addParam(String key, Object value) {
        // Null keys or values are dropped silently, and a repeated key replaces the earlier value.
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    public void send() {
        OmegaSDK.trackEvent(event, params);
    }
}
