/*
 * Fans location, status and error events out to a set of registered listeners. Listeners may be
 * added or removed from any thread, and each notify call delivers to a snapshot of the set taken
 * when it starts.
 */
package com.didi.sdk.foundation.location;

import com.didi.sdk.business.api.LocationApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class KfLocationDispatcher {

    /**
     * Backed by a concurrent map, so adding the same listener twice keeps one entry, and the map
     * rejects a null listener.
     */
    public final Set<LocationApi.Listener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<LocationApi.Listener, Boolean>());

    public KfLocationDispatcher() {
    }

    public void addListener(LocationApi.Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(LocationApi.Listener listener) {
        listeners.remove(listener);
    }

    public void notifyError(String errCode, int errorType, String err_msg) {
        // Copying first means a listener that adds or removes listeners inside its callback
        // changes only later notifications, not this loop.
        final ArrayList<LocationApi.Listener> list = new ArrayList<>(listeners);
        for (LocationApi.Listener listener : list) {
            listener.onError(errCode, errorType, err_msg);
        }
    }

    /** An error of the location SDK: code as text and as type, and its message (null without one). */
    public void notifyLocationError(int errCode, LocationError error) {
        final ArrayList<LocationApi.Listener> list = new ArrayList<>(listeners);
        for (LocationApi.Listener listener : list) {
            // For example, errCode 7 reaches each listener as "7" and as 7.
            listener.onError(String.valueOf(errCode), errCode, error == null ? null : error.getMessage());
        }
    }

    public void notifyLocationChanged(LocationApi.Location location) {
        final ArrayList<LocationApi.Listener> list = new ArrayList<>(listeners);
        for (LocationApi.Listener listener : list) {
            listener.onLocationChanged(location);
        }
    }

    public void notifyStatusChanged(int status, LocationApi.Status bundle) {
        final ArrayList<LocationApi.Listener> list = new ArrayList<>(listeners);
        for (LocationApi.Listener listener : list) {
            listener.onStatusChanged(status, bundle);
        }
    }

    public boolean hasListeners() {
        return !listeners.isEmpty();
    }
}
