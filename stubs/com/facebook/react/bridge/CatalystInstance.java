// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.bridge.CatalystInstance (the JS bridge).
package com.facebook.react.bridge;

import android.content.res.AssetManager;

public interface CatalystInstance {
    void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously);
}
