/*
 * One global flag behind static accessors. It is volatile, so a change made on one thread is seen
 * by the next read on any other thread.
 */
package com.didi.unifylogin.api;

/**
 * Process-wide switches of the requests: with secure mode on, secure tokens are only sent
 * encrypted.
 */
public class LoginConfig {

    public static volatile boolean secureEnabled;

    public static boolean isSecureEnabled() {
        return secureEnabled;
    }

    public static void setSecureEnabled(boolean enabled) {
        secureEnabled = enabled;
    }
}
