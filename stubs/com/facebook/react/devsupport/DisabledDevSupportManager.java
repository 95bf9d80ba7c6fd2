// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.devsupport.DisabledDevSupportManager: dev support off.
package com.facebook.react.devsupport;

import com.facebook.react.devsupport.interfaces.DevSupportManager;

public class DisabledDevSupportManager implements DevSupportManager {
    @Override
    public boolean getDevSupportEnabled() {
        return false;
    }
}
