/*
 * Builds Omega SDK events fluently: forEvent starts a builder, addParam collects parameters, and
 * track sends the event ID with them.
 */
package com.didi.map.sdk.assistant.business;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * Omega 事件跟踪器
 */

public class EventTracker {

    private EventTracker() {
    }

    public static EventBuilder forEvent(String eventId) {
        return new EventBuilder(eventId);
    }

    public static class EventBuilder {

        private final Map<String, Object> params = new HashMap<>();
        private final String eventId;

        private EventBuilder(String eventId) {
            this.eventId = eventId;
        }

        public EventBuilder addParam(String key, Object value) {
            // A repeated key replaces the earlier value, since parameters sit in a HashMap.
            this.params.put(key, value);
            return this;
        }

        /**
         * Each call sends the current parameter map.
         */
        public void track() {
            OmegaSDK.trackEvent(eventId, params);
        }
    }
}
