/*
 * Tells listeners when locating starts or stops. dispatchStart and dispatchStop call start or stop
 * first on each listener added at runtime, then on each listener loaded through ScanConfig.load
 * for the LocateStatusListener type. Runtime listeners live in a concurrent set that addListener
 * and removeListener change; the loaded ones stay fixed for the dispatcher's life.
 */
package com.didi.sdk.foundation.location;

import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.business.api.LocateBridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import tz.ScanConfig;

class KfLocateStatusDispatcher {
    public static final String TAG = "KfLocateStatusDispatcher";
    public final Set<LocateBridge.LocateStatusListener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<LocateBridge.LocateStatusListener, Boolean>());
    /**
     * Loaded once when the dispatcher is built; the constructor only logs their class names.
     */
    public final ScanConfig<LocateBridge.LocateStatusListener> staticListeners = ScanConfig.load(LocateBridge.LocateStatusListener.class);

    public KfLocateStatusDispatcher() {
        for (LocateBridge.LocateStatusListener listener : staticListeners) {
            ErrorReporter.getInstance().debug(TAG, "添加定位启停监听（静态注册）：" + listener.getClass().getName());
        }
    }
    
    public void removeListener(LocateBridge.LocateStatusListener locateStatusListener) {
        // A null argument throws NullPointerException at getClass before the set is touched;
        // addListener behaves the same way.
        ErrorReporter.getInstance().debug(TAG, "移除定位启停监听（动态注册）：" + locateStatusListener.getClass().getName());
        listeners.remove(locateStatusListener);
    }

    /** Drops every listener registered at runtime; the statically loaded ones stay. */
    public void removeListener() {
        listeners.clear();
    }

    public void dispatchStop() {
        dispatch(false);
    }

    public void dispatchStart() {
        dispatch(true);
    }

    public void addListener(LocateBridge.LocateStatusListener locateStatusListener) {
        ErrorReporter.getInstance().debug(TAG, "添加定位启停监听（动态注册）：" + locateStatusListener.getClass().getName());
        listeners.add(locateStatusListener);
    }

    public final void dispatch(boolean start) {
        // The runtime listeners are copied first so that adding or removing listeners during a
        // callback does not change this round. Any listener that throws ends the dispatch and
        // skips the rest, including every static listener.
        ArrayList<LocateBridge.LocateStatusListener> liveListeners = new ArrayList<>(listeners);
        for (LocateBridge.LocateStatusListener liveListener : liveListeners) {
            if (start) {
                liveListener.start();
            } else {
                liveListener.stop();
            }
        }

        for (LocateBridge.LocateStatusListener staticListener : staticListeners) {
            if (start) {
                staticListener.start();
            } else {
                staticListener.stop();
            }
        }
    }
}
