/*
 * Passes the online-state contract on to the car-status manager of this package and adds two
 * things of its own: it keeps the last end-off request, and it wraps each caller's listener in a
 * manager listener. An end-off goes through endOff or sendEndOffParams. It is stored, then taken
 * apart field by field for the manager's endOff. notifyEndOff makes no request: it marks the
 * manager offline with a made-up success answer. Listener registration and removal share the
 * listeners map and are synchronized on this object.
 */
package com.didi.sdk.business.core.carstatus;

import androidx.annotation.Nullable;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * The car-status module behind {@link com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService}:
 * every call goes to {@link CarStatusManager}. Listeners are told through car-status listeners: a
 * start-off or end-off that succeeded as onStartOff / onEndOff, one that failed as
 * onStartOffFailed / onEndOffFailed (triggeredBySetOnline true, no extras).
 */
@ServiceProvider(OnlineStateBusinessServiceProvider.class)
public class OnlineStateBusinessServiceProviderImpl implements OnlineStateBusinessServiceProvider {

    /**
     * Keyed by the caller's listener so that unregisterListener can find the adapter built for it;
     * each listener has at most one adapter.
     */
    private final Map<OnlineStateListener2, CarStatusManager.ICarStatusListener> listeners = new HashMap<>();

    /**
     * Volatile so a read on another thread sees the last stored request; the object itself is
     * kept, not a copy, so later changes to it show through getEndOffParams.
     */
    private volatile EndOffParams lastEndOffParams;

    @Override
    public boolean isOnline() {
        return CarStatusManager.getInstance().isOnline();
    }

    @Override
    public void startOff() {
        CarStatusManager.getInstance().startOff();
    }

    @Override
    public void endOff(EndOffParams params) {
        // Null becomes the driver's default end-off: category 1, scene 0, toast on.
        sendEndOffParams(params != null ? params : EndOffParams.build());
    }

    @Override
    public void notifyEndOff(EndOffParams params) {
        CarStatusManager manager = CarStatusManager.getInstance();
        // Already offline: nothing is handled and no broadcast is sent, so a repeated offline
        // event does not broadcast a second time.
        if (!manager.isOnline()) {
            return;
        }
        // Errno 0 lets the manager's success path set the state as if the server had answered a
        // stop request.
        SetOnlineStatusResponse done = new SetOnlineStatusResponse();
        done.errno = 0;
        // Null params mean no toast, unlike build(), whose showToast defaults to true.
        manager.handleEndOffSuccess(done, params != null && params.showToast);
        // The same broadcast a successful stop request sends through OnlineStatusBiz.
        BroadcastUtil.sendLocalBroadcast(CarStatusManager.ACTION_CAR_STATUS_OFF);
    }

    @Nullable
    @Override
    public EndOffParams getEndOffParams() {
        return lastEndOffParams;
    }

    @Override
    public void sendEndOffParams(EndOffParams request) {
        if (request == null) {
            return;
        }
        // Stored before the request goes out, so it is kept even when the request fails; checkBoom
        // is not passed on, because the boom check is made by the service front before this call.
        lastEndOffParams = request;
        CarStatusManager.getInstance().endOff(request.autoEndOff, request.category, request.scene, request.forceEndOff,
                request.showToast, request.ignoreErrorToast, request.extra);
    }

    @Override
    public synchronized void registerListener(final OnlineStateListener2 listener) {
        // A second registration of the same listener is ignored, so it hears each change once.
        if (listener == null || listeners.containsKey(listener)) {
            return;
        }
        // The adapter always passes triggeredBySetOnline true and null extras; the server response
        // is dropped.
        CarStatusManager.ICarStatusListener adapter = new CarStatusManager.ICarStatusListener() {
            @Override
            public void onStartOff(boolean isSuccess, SetOnlineStatusResponse response) {
                if (isSuccess) {
                    listener.onStartOff(true, null);
                } else {
                    listener.onStartOffFailed(true);
                }
            }

            @Override
            public void onEndOff(boolean isSuccess, SetOnlineStatusResponse response) {
                if (isSuccess) {
                    listener.onEndOff(true, null);
                } else {
                    listener.onEndOffFailed(true);
                }
            }
        };
        listeners.put(listener, adapter);
        CarStatusManager.getInstance().addListener(adapter);
    }

    @Override
    public synchronized void unregisterListener(OnlineStateListener2 listener) {
        // A null or unknown listener removes nothing.
        CarStatusManager.ICarStatusListener adapter = listener != null ? listeners.remove(listener) : null;
        if (adapter != null) {
            CarStatusManager.getInstance().removeListener(adapter);
        }
    }
}
