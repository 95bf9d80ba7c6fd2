/*
 * Builds and sends two tracking events through LoginTracker, which drops null keys and values
 * before the event goes to Omega.
 */
package com.didi.unifylogin.utils;

import java.util.Map;

/**
 * Tracking helpers of the login pages.
 */
public class LoginOmegaUtil {

    public static final String SKIP_EVENT = "pub_passport_action_skip_ck";
    public static final String PARAMS_EVENT = "pub_passport_verify_code_params_sw";

    /** The skip button of a follow-up action page was clicked. */
    public static void trackSkip(LoginState state) {
        // A null state adds no parameter, so the skip event is still sent, just without "state".
        new LoginTracker(SKIP_EVENT).addParam("state", state != null ? state.name() : null).send();
    }

    /** The parameters a caller opened a page with. */
    public static void trackParams(Map<String, Object> params) {
        LoginTracker tracker = new LoginTracker(PARAMS_EVENT);
        // A null map still sends the event, with no parameters; addParam skips entries with null
        // keys or values.
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                tracker.addParam(e.getKey(), e.getValue());
            }
        }
        tracker.send();
    }
}
