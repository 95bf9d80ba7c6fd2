// Stand-in for the maker's identity verification SDK entry, which is not available here: init keeps
// the application; no verification is available, so nothing is ever verified through it.
package com.didiglobal.verify;

import android.app.Application;

public final class VerifyInit {

    private static volatile Application application;

    private VerifyInit() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static boolean isInitialized() {
        return application != null;
    }

    /** No verification device or service here: always false. */
    public static boolean isVerifyAvailable() {
        return false;
    }
}
