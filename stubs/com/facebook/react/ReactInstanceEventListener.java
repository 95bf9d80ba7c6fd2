// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.ReactInstanceEventListener.
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

public interface ReactInstanceEventListener {
    void onReactContextInitialized(ReactContext context);
}
