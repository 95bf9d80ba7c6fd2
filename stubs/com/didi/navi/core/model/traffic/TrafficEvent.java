/*
 * Stand-in for the nav engine traffic event (com.didi.navi.core.model.traffic.TrafficEvent), which is not available here. Event ids/types, speed, the start/end coordinate indexes on the route and the start/end points.
 */
package com.didi.navi.core.model.traffic;

import com.didi.map.outer.model.LatLng;

public class TrafficEvent {
    public int eventId;
    public int eventType;
    public int informType;
    public int shapeType;
    public int speed;
    public int startCoord;
    public int endCoord;
    public LatLng startPoint;
    public LatLng endPoint;
}
