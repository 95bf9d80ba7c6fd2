/*
 * Holds MapScheduler, which logs every change of the map-open state and stores it as a boolean in
 * private shared preferences.
 */
package com.didi.sdk.tools.utils

import android.content.Context
import com.didi.sdk.business.api.AppLogger

/**
 * Map helpers of the business modules.
 */
class MapUtils {

    /**
     * Whether the map is to be kept open for the driver: it is while the driver is online (going
     * online opens it). The state is kept in the "map_schedule" preferences so it outlives the
     * process.
     */
    object MapScheduler {
        private const val PREFS = "map_schedule"
        private const val KEY_OPEN = "map_open"

        @JvmStatic
        fun updateMapSchedule(context: Context?, open: Boolean) {
            AppLogger.getInstance().info("MapScheduler", "updateMapSchedule open=$open")
            // The log entry is written even when context is null; nothing is stored in that case.
            context ?: return
            // apply writes asynchronously, so this returns before the value reaches disk.
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_OPEN, open).apply()
        }
    }
}
