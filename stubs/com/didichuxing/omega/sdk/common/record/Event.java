/*
 * Stand-in for the maker's analytics event record (com.didichuxing.omega.sdk.common.record.Event), which
 * is not available here. It holds the event id and its attributes until Omega.trackEvent(event) logs them.
 */
package com.didichuxing.omega.sdk.common.record;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.didichuxing.omega.sdk.feedback.util.SwarmUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class Event {
    private final String eventId;
    private final Map<String, Object> attrs = new LinkedHashMap<>();

    public Event(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void putAllAttrs(Map<String, ?> map) {
        attrs.putAll(map);
    }

    /** Adds the type of the active network ("WIFI", "MOBILE", ... or "NONE") as attribute "net_type". */
    public void putNetType() {
        ConnectivityManager cm = (ConnectivityManager) SwarmUtil.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        attrs.put("net_type", info == null ? "NONE" : info.getTypeName());
    }
}
