/*
 * Holds the list of decoded segments; the list starts empty, so a result with zero segments is
 * still non-null.
 */
package com.didi.hawiinav.route.data;

import com.didi.hawiinav.route.model.RouteSegment;

import java.util.ArrayList;

/**
 * A decoded route: its segments in route order.
 */
public class RouteResult {
    public ArrayList<RouteSegment> segments = new ArrayList<RouteSegment>();
}
