/*
 * Mutable inputs for a route request. The payload is explicitly null, and every other field keeps
 * Java's default of null or zero until the caller sets it.
 */
package com.didi.map.navi;

import com.didi.map.outer.model.LatLng;

import java.util.List;

/**
 * Parameters for a route request.
 */
public class RouteParams {
    public com.didi.navi.outer.navigation.NavigationMode mode;
    public LatLng origin;
    public LatLng destination;
    public List<LatLng> waypoints;
    public byte[] payload = null;
    public String routeId;
    public int sectionCount;
    public float tolerance;
    public float heading;
    public int version;
}
