/*
 * Plain mutable route metadata, passed as the last argument to RouteRequester.request.
 */
package com.didi.map.navi;

/**
 * Route metadata.
 */
public class RouteInfo {
    public long updateTime;
    public String title;
    public String key;
    public String summary;
}
