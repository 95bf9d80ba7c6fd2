/*
 * Non-instantiable holder of static lookups. getToken reads the common params on every call.
 */
package com.peltelin.driver.app;

import com.didi.sdk.business.api.CommonParams;

/**
 * The signed-in driver's data the SDK setups read on each call.
 */
public final class AppInfo {

    private AppInfo() {
    }

    /** The login token, "" when signed out. */
    public static String getToken() {
        String token = CommonParams.getInstance().getToken();
        // null becomes "", so callers need no null check.
        return token != null ? token : "";
    }
}
