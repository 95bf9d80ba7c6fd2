/*
 * Mutable result of a route computation, which NaviView.createRoute turns into a NavigationRoute.
 * A new instance starts invalid, with no index and error and warning codes of zero.
 */
package com.didi.map.navi;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

public class RouteResult {
    public static final int ROUTE_NO_INDEX = -1;

    public int totalDistance;
    public int errorCode = 0;
    public int warningCode = 0;
    public String summary;
    public boolean isValid = false;
    /**
     * Starts at ROUTE_NO_INDEX, which is -1, until an index is assigned.
     */
    public int index = ROUTE_NO_INDEX;

    public ArrayList<RouteSectionWithName> sections = new ArrayList<RouteSectionWithName>();
    /**
     * Unlike the other lists, points and segments start as null, so readers must check them for
     * null before iterating.
     */
    public ArrayList<LatLng> points;
    public ArrayList<RouteSegment> segments;
    public ArrayList<LatLng> trafficPoints = new ArrayList<LatLng>();
    public LatLng anchor = null;
    public ArrayList<LatLng> guidePoints = new ArrayList<LatLng>();
    public ArrayList<Long> timestamps = new ArrayList<Long>();
}
