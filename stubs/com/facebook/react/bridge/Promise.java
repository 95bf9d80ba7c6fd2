// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.bridge.Promise.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);
}
