/*
 * Maps the configured environment name to the React Native bundle loader's code. The name test is
 * exact and case-sensitive.
 */
package com.didi.sdk.foundation.net;

/**
 * The server environments the app's requests may go to, by the names AppConfig.getEnv() gives
 * ("online", "pre", "test"), and their codes in the React Native bundle loader.
 */
public final class NetEnvironment {

    public static final String ONLINE = "online";
    public static final String PRE = "pre";
    public static final String TEST = "test";

    public static final int DRN_ENV_ONLINE = 0;
    public static final int DRN_ENV_PRE = 1;
    public static final int DRN_ENV_TEST = 2;

    private NetEnvironment() {
    }

    /** The bundle loader's code of an environment; anything unknown counts as online. */
    public static int toDrnEnv(String env) {
        // A null name or one in another case, e.g. "Pre", falls through to DRN_ENV_ONLINE.
        if (PRE.equals(env)) {
            return DRN_ENV_PRE;
        }
        if (TEST.equals(env)) {
            return DRN_ENV_TEST;
        }
        return DRN_ENV_ONLINE;
    }
}
