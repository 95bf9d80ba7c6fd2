// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.bridge.ReactContext. No JS engine runs
// here: its CatalystInstance keeps the asset scripts it is told to load (getLoadedScripts), and the
// native modules are those the host registered.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactContext extends ContextWrapper {

    private final Map<String, NativeModule> modules = new LinkedHashMap<>();
    private final List<String> loadedScripts = new ArrayList<>();
    private final CatalystInstance catalystInstance = new CatalystInstance() {
        @Override
        public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) {
            synchronized (loadedScripts) {
                loadedScripts.add(assetURL);
            }
        }
    };

    public ReactContext(Context base) {
        super(base);
    }

    public CatalystInstance getCatalystInstance() {
        return catalystInstance;
    }

    public List<String> getLoadedScripts() {
        synchronized (loadedScripts) {
            return new ArrayList<>(loadedScripts);
        }
    }

    /** A module replaces one of the same name only when it may override it. */
    public void registerNativeModule(NativeModule module) {
        NativeModule existing = modules.get(module.getName());
        if (existing == null || module.canOverrideExistingModule()) {
            modules.put(module.getName(), module);
            module.initialize();
        }
    }

    public NativeModule getNativeModule(String name) {
        return modules.get(name);
    }

    public Collection<NativeModule> getNativeModules() {
        return modules.values();
    }
}
