// Stands in for the maker's React Native fork's host
// (com.facebook.react.runtime.DRNReactHostDelegate, a ReactHost). The JS engine can't load here, so
// this stand-in plays the host's part: start() makes the React context on the main thread with the
// native modules of its packages (no JS runs) and tells the listeners; mBaseBundleLoad is the flag
// the DRN code sets once the base bundle is in.
package com.facebook.react.runtime;

import android.content.Context;

import com.facebook.react.ReactHost;
import com.facebook.react.ReactInstanceEventListener;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DRNReactHostDelegate implements ReactHost {

    public final AtomicBoolean mBaseBundleLoad = new AtomicBoolean(false);

    private final ReactInstanceManager instanceManager;

    public DRNReactHostDelegate(Context context, List<ReactPackage> packages) {
        instanceManager = new ReactInstanceManager(context, packages);
    }

    public void start() {
        instanceManager.createReactContextInBackground();
    }

    public ReactContext getCurrentReactContext() {
        return instanceManager.getCurrentReactContext();
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        instanceManager.addReactInstanceEventListener(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        instanceManager.removeReactInstanceEventListener(listener);
    }

    @Override
    public void destroy(String reason, Exception ex) {
        instanceManager.destroy();
    }
}
