package com.didi.nav.sdk.common.route;

/**
 * Route request callbacks.
 */
public class RouteCallbacks {

    /**
     * Callback of a route request.
     */
    public interface Callback {
    }
}
