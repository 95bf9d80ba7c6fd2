// Stand-in for the DiDi map renderer's com.didi.map.base.TrafficEventRoutePoint (data type only named by route contracts).
package com.didi.map.base;

public class TrafficEventRoutePoint {
}
