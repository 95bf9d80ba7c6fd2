/*
 * Contract for fetching routes: newRequest creates a NaviRequest, and request returns a
 * RouteResponse for a config, start point, point list and RouteInfo. Cancel and close are declared
 * alongside.
 */
package com.didi.map.navi;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NaviRequest;
import com.didi.navi.outer.navigation.NavigationConfig;

import java.util.List;

public interface RouteRequester {
    NaviRequest newRequest();

    com.didi.navi.outer.json.RouteResponse request(NavigationConfig routeParams, LatLng start, List<LatLng> points, RouteInfo routeInfo);

    void cancel();

    void close();
}
