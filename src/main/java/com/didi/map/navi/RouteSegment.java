/*
 * Mutable route section: its total distance, its start and end indices, and the coordinates of its
 * start and end.
 */
package com.didi.map.navi;

import com.didi.map.outer.model.LatLng;

/**
 * A route section info.
 */
public class RouteSegment {
    public int totalDistance;
    public int endIndex;
    public int startIndex;

    public LatLng start;
    public LatLng end;
}
