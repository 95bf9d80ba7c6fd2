// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.devsupport.interfaces.DevSupportManager.
package com.facebook.react.devsupport.interfaces;

public interface DevSupportManager {
    boolean getDevSupportEnabled();
}
