// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.ReactInstanceManager. The JS engine
// can't load here, so this stand-in plays the host's part: createReactContextInBackground makes the
// React context on the main thread with the native modules of the packages (no JS runs), then tells
// the listeners.
package com.facebook.react;

import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.devsupport.DisabledDevSupportManager;
import com.facebook.react.devsupport.interfaces.DevSupportManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceManager {

    private final Context application;
    private final List<ReactPackage> packages;
    private final DevSupportManager devSupportManager = new DisabledDevSupportManager();
    private final List<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
    private volatile ReactContext currentReactContext;

    public ReactInstanceManager(Context application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = new ArrayList<>(packages);
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public DevSupportManager getDevSupportManager() {
        return devSupportManager;
    }

    public List<ReactPackage> getPackages() {
        return packages;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.remove(listener);
    }

    public void createReactContextInBackground() {
        // Each call builds a fresh context in this stub; React Native asserts that this runs only
        // once and wants recreateReactContextInBackground after that.
        UiThreadUtil.runOnUiThread(() -> {
            ReactApplicationContext context = new ReactApplicationContext(application);
            for (ReactPackage reactPackage : packages) {
                for (NativeModule module : reactPackage.createNativeModules(context)) {
                    context.registerNativeModule(module);
                }
            }
            currentReactContext = context;
            for (ReactInstanceEventListener listener : listeners) {
                listener.onReactContextInitialized(context);
            }
        });
    }

    public void destroy() {
        // Only the listeners and the context reference are dropped in this stub; React Native's
        // destroy also destroys that context, invalidating its native modules.
        listeners.clear();
        currentReactContext = null;
    }
}
