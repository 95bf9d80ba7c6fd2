/*
 * Holds one segment's decoded data. summary is fixed at construction and read-only, while events
 * and imageData are public and are filled by RouteDecoder after the segment is constructed.
 */
package com.didi.hawiinav.route.model;

import com.didi.navi.core.model.traffic.TrafficEvent;

import java.util.ArrayList;

/**
 * One decoded route segment: its summary text, its traffic events and its image bytes (null when
 * the segment carries no image).
 */
public class RouteSegment {
    public ArrayList<TrafficEvent> events = new ArrayList<TrafficEvent>();
    public byte[] imageData;
    private String summary;

    public RouteSegment(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }
}
