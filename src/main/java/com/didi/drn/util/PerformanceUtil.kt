/*
 * Lets callers get TrackProvider's PTracker through PerformanceUtil.
 */
package com.didi.drn.util

import com.didi.crossplatform.track.PTracker

/** The engine's performance tracker (TrackProvider's). */
object PerformanceUtil {
    fun getTrackConfig(): PTracker = TrackProvider.getTrackConfig()
}
