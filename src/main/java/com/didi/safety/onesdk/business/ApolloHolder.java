/*
 * Reads the toggle afresh on every call, so nothing is cached here.
 */
package com.didi.safety.onesdk.business;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * The Apollo switches of the safety SDK.
 */
public final class ApolloHolder {

    /** Toggle of the screen-recording detection on a background thread. */
    public static final String RECORD_DETECT_TOGGLE = "safety_onesdk_record_detect";

    private ApolloHolder() {
    }

    public static boolean isRecordDetectEnabled() {
        IToggle toggle = Apollo.getToggle(RECORD_DETECT_TOGGLE, false);
        // A null toggle reads as off; otherwise allow() decides.
        return toggle != null && toggle.allow();
    }
}
