/*
 * A Runnable that keeps the route id array (possibly null) and the current id, and hands both to
 * native code unchanged when it runs.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

/**
 * Passes the route ids of the navigation (all routes and the current one) to native code.
 */
class RouteTask(
    private val allRouteID: LongArray?,
    private val currentRouteID: Long
) : Runnable {
    override fun run() {
        JniUtils.updateRoute(allRouteID, currentRouteID)
    }
}
