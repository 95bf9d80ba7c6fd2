// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.modules.core.ExceptionsManagerModule,
// the native module "ExceptionsManager" that JS reports its errors to; the stand-in only logs them.
package com.facebook.react.modules.core;

import android.util.Log;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.devsupport.interfaces.DevSupportManager;

public class ExceptionsManagerModule extends BaseJavaModule {

    public static final String NAME = "ExceptionsManager";

    private final DevSupportManager devSupportManager;

    public ExceptionsManagerModule(DevSupportManager devSupportManager) {
        this.devSupportManager = devSupportManager;
    }

    @Override
    public String getName() {
        return NAME;
    }

    public void reportException(ReadableMap data) {
        // Even fatal reports only get logged; React Native's module throws JavascriptException for
        // them without dev support.
        Log.e("ReactNativeJS", "exception " + data);
    }
}
