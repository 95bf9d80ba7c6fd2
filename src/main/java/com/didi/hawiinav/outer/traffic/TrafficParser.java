/*
 * Turns route and traffic data into the traffic event list, traffic time list and route summary
 * that callers read from the public fields. The route path decodes a byte array, keeps only the
 * first segment and returns that segment's image bytes. The response path reads a JSON body when
 * one is present, and otherwise copies lists the response already holds. Every path checks the new
 * data before it touches the shared lists, and then clears and refills them in place. A failed
 * check leaves the previous contents unchanged.
 */
package com.didi.hawiinav.outer.traffic;

import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.hawiinav.route.data.RouteResult;
import com.didi.hawiinav.route.model.RouteSegment;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.traffic.TrafficEvent;
import com.didi.navi.core.model.traffic.TrafficTime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrafficParser {

    /**
     * Shared result list that is refilled in place and never reassigned, so a reference a caller
     * holds keeps seeing the latest events.
     */
    public ArrayList<TrafficEvent> trafficEvents = new ArrayList<TrafficEvent>();
    public ArrayList<TrafficTime> trafficTimes = new ArrayList<TrafficTime>();

    /**
     * Stays null until a route decode succeeds and is then overwritten by each later successful
     * decode.
     */
    public String routeSummary = null;
    private final NavigationWrapper_V2 navigation;

    public TrafficParser(NavigationWrapper_V2 navigation) {
        this.navigation = navigation;
    }

    /**
     * Returns null when decoding fails, when there is no segment, or when the first segment has no
     * events, and the fields are then left as they were. Any exception is passed to the handler
     * rather than thrown. The method is synchronized so that two decodes cannot interleave their
     * clear and refill of the shared list.
     */
    public synchronized byte[] parseRouteBytes(byte[] routeBytes) {
        RouteResult route = null;
        try {
            route = RouteDecoder.decode(routeBytes, null, -1, navigation, -1L);
            if (route == null || route.segments == null
                    || route.segments.size() < 1) {
                return null;
            }
            // Only the first segment is used, and any further segments are ignored.
            RouteSegment segment = route.segments.get(0);
            if (segment == null || segment.events == null
                    || segment.events.size() < 1) {
                return null;
            }
            trafficEvents.clear();
            trafficEvents.addAll(segment.events);
            routeSummary = segment.getSummary();
            return segment.imageData;
        } catch (Exception e) {
            com.didi.util.ExceptionHandler.handle(e);
            return null;
        }
    }


    /**
     * Unlike the route path, this method throws parse and validation errors to its caller, and a
     * list is replaced only when its key is present and not null.
     */
    private void parseBody(com.didi.navi.outer.json.TrafficResponse httpResponse)
            throws Exception {
        if (httpResponse.body != null) {
            // Any error from decoding the charset or from the JSON parse propagates out through
            // the throws clause.
            String body = new String(httpResponse.body, httpResponse.charset);
            JSONObject jso = new JSONObject(body);

            if (jso.has(KEY_ROUTE_EVENTS)) {
                JSONArray events = com.didi.hawaii.utils.JsonUtils.getJSONArray(jso, KEY_ROUTE_EVENTS);
                if (events != null) {
                    // Events are built into a local list first, so a bad entry or a failed
                    // validation leaves this.trafficEvents untouched.
                    ArrayList<TrafficEvent> trafficEvents = new ArrayList<TrafficEvent>();
                    for (int i = 0; i < events.length(); i++) {
                        JSONObject evt = events.getJSONObject(i);
                        TrafficEvent trafficEvent = new TrafficEvent();

                        trafficEvent.eventId = com.didi.hawaii.utils.JsonUtils.getInt(evt, KEY_EVENT_ID);
                        trafficEvent.eventType = com.didi.hawaii.utils.JsonUtils.getInt(evt, KEY_EVENT_TYPE);
                        trafficEvent.informType = com.didi.hawaii.utils.JsonUtils.getInt(evt, KEY_INFORM_TYPE);
                        trafficEvent.shapeType = com.didi.hawaii.utils.JsonUtils.getInt(evt, KEY_SHAPE_TYPE);
                        trafficEvent.speed = com.didi.hawaii.utils.JsonUtils.getInt(evt, KEY_SPEED);
                        trafficEvent.startCoord = com.didi.hawaii.utils.JsonUtils.getInt(evt, KEY_COORD_START);
                        trafficEvent.endCoord = com.didi.hawaii.utils.JsonUtils.getInt(evt, KEY_COORD_END);

                        // The y value is passed as the first constructor argument and x as the
                        // second, and the end point uses the same order.
                        LatLng startPoint = new LatLng(com.didi.hawaii.utils.JsonUtils.getDouble(evt, KEY_Y), com.didi.hawaii.utils.JsonUtils.getDouble(evt, KEY_X));
                        trafficEvent.startPoint = new LatLng(startPoint);

                        LatLng endPoint = new LatLng(com.didi.hawaii.utils.JsonUtils.getDouble(evt, KEY_END_Y), com.didi.hawaii.utils.JsonUtils.getDouble(evt, KEY_END_X));
                        trafficEvent.endPoint = new LatLng(endPoint);

                        trafficEvents.add(trafficEvent);
                    }

                    // Must run before the clear on the next line, because the IOException from a
                    // bad list has to abort the method before the old events are dropped.
                    validateEvents(trafficEvents);
                    this.trafficEvents.clear();
                    this.trafficEvents.addAll(trafficEvents);
                }
            }

            if (jso.has(KEY_TRAFFIC_TIMES)) {
                JSONArray times = com.didi.hawaii.utils.JsonUtils.getJSONArray(jso, KEY_TRAFFIC_TIMES);
                if (times != null) {
                    ArrayList<TrafficTime> trafficTimes = new ArrayList<TrafficTime>();

                    // Each entry only has to be an object; no value is read from it
                    for (int j = 0; j < times.length(); j++) {
                        // Throws if entry j is not a JSON object.
                        times.getJSONObject(j);
                        trafficTimes.add(new TrafficTime());
                    }

                    this.trafficTimes.clear();
                    this.trafficTimes.addAll(trafficTimes);
                }
            }
        } else {
            // With no body, the lists already carried by the response are used as they are, and
            // the events go through the same checks as the JSON path.
            if (null != httpResponse.routeEvents) {
                List<TrafficEvent> trafficEvents = httpResponse.routeEvents;
                validateEvents(trafficEvents);
                this.trafficEvents.clear();
                this.trafficEvents.addAll(trafficEvents);
            }


            if (null != httpResponse.trafficTimes) {
                final List<TrafficTime> trafficTimes = httpResponse.trafficTimes;
                this.trafficTimes.clear();
                this.trafficTimes.addAll(trafficTimes);
            }
        }
    }

    // Events must be non-empty and ordered by start coordinate
    private void validateEvents(List<TrafficEvent> trafficEvents) throws IOException {
        if (trafficEvents == null || trafficEvents.size() == 0) {
            throw new IOException("Traffic exception: empty traffic");
        }

        // Both trackers start at zero, so a first event with a negative start coordinate fails the
        // last-start check.
        int lastEnd = 0, lastStart = 0;
        while (true) {
            for (TrafficEvent evt : trafficEvents) {
                if (evt.endCoord < evt.startCoord)
                    throw new IOException("Traffic exception: the end is less than the start");

                if (evt.startCoord < lastStart) {
                    throw new IOException("Traffic exception: the start is less than the last start");
                }

                // Overlap with the previous event is rejected only when the shape type is 1. For
                // example, (start 0, end 10) followed by (start 5, end 20, shapeType 1) throws
                // because 5 < 10, while the same pair with shapeType 2 passes.
                if (evt.startCoord < lastEnd) {
                    if (evt.shapeType == 1) {
                        throw new IOException("Traffic exception: the start is less than the last end");
                    }
                }
                lastEnd = evt.endCoord;
                lastStart = evt.startCoord;
            }
            // The loop body runs once, so one full pass over the list decides the result.
            return;
        }
    }

    private static final String KEY_ROUTE_EVENTS = "routeEvents";
    private static final String KEY_TRAFFIC_TIMES = "trafficTimes";
    private static final String KEY_EVENT_ID = "eventID";
    private static final String KEY_EVENT_TYPE = "eventType";
    private static final String KEY_INFORM_TYPE = "informType";
    private static final String KEY_SHAPE_TYPE = "shapeType";
    private static final String KEY_SPEED = "speed";
    private static final String KEY_COORD_START = "coordinateStart";
    private static final String KEY_COORD_END = "coordinateEnd";
    private static final String KEY_X = "x";
    private static final String KEY_Y = "y";
    private static final String KEY_END_X = "endX";
    private static final String KEY_END_Y = "endY";
    private static final String KEY_TRAFFIC_TIME = "trafficTime";
    private static final String KEY_ARROW_PIC_URL = "arrowPicUrl";
}
