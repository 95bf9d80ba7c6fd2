package com.didi.map.navi.listener;

/**
 * Listener of the routes.
 */
public interface RouteListener {
}
