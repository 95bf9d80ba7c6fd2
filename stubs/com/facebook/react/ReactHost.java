// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.ReactHost: the type of a React host.
package com.facebook.react;

public interface ReactHost {

    void destroy(String reason, Exception ex);
}
