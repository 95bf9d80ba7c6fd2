// Stand-in for the maker's Prism SDK (UI interaction recording sent to the Omega host), which is not
// available here: keeps the package name and host it is given and counts as started after init;
// nothing is recorded or sent.
package com.xiaojuchefu.prism.tool;

import android.app.Application;

public final class Prism {

    private static volatile String packageName;
    private static volatile String omegaHost;
    private static volatile boolean initialized;

    private Prism() {
    }

    public static void setPackageName(String name) {
        packageName = name;
    }

    public static void setOmegaHost(String host) {
        omegaHost = host;
    }

    public static void init(Application app) {
        initialized = app != null;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static String getOmegaHost() {
        return omegaHost;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
