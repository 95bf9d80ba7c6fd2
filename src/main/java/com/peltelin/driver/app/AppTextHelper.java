/*
 * Non-instantiable holder. getSpeakText reads the app name from AppEnvironment on every call, with
 * nothing cached.
 */
package com.peltelin.driver.app;

import com.didi.sdk.business.api.AppEnvironment;

/**
 * Texts about the app that are spoken to the driver.
 */
public final class AppTextHelper {

    private AppTextHelper() {
    }

    /** How the app is named when spoken: its label. */
    public static String getSpeakText() {
        return AppEnvironment.getInstance().getAppName();
    }
}
