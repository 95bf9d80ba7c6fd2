package com.didi.nav.sdk.common.route;

/**
 * Route search.
 */
public class RouteSearch {

    /**
     * Callback of a route search.
     */
    public interface Callback {
    }
}
