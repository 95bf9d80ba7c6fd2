/*
 * One eager instance sends an event to TrackApi each time onOnlineChanged is called, with the
 * online flag read from OnlineStateBusinessService.
 */
package com.didi.sdk.business.core.home.api;

import com.didi.sdk.business.api.TrackApi;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events of the home page around taking orders.
 */
public final class OrderEventTracker {

    /** Sent each time the driver went online or offline; "online" is 1 or 0. */
    public static final String EVENT_ONLINE_CHANGED = "hh_online_status_changed";

    private static final OrderEventTracker INSTANCE = new OrderEventTracker();

    private OrderEventTracker() {
    }

    public static OrderEventTracker getInstance() {
        return INSTANCE;
    }

    public void onOnlineChanged() {
        Map<String, Object> params = new HashMap<>();
        // The state is read when this runs, not passed in. It is the new state only if the change
        // has already taken effect; online gives 1 and offline gives 0.
        params.put("online", OnlineStateBusinessService.getInstance().isOnline() ? 1 : 0);
        TrackApi.getInstance().trackEvent(EVENT_ONLINE_CHANGED, params);
    }
}
