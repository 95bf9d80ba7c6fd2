package com.didi.drn.download.pkg.utils

import android.os.SystemClock

/**
 * Reports the bundle download performance, measured from [startTime] (uptime millis) until now.
 */
internal fun trackBundleManagerDownload(success: Boolean, startTime: Long) {
    // Duration is uptime now minus startTime, so startTime must also come from
    // SystemClock.uptimeMillis(); a startTime of 1000 reported at 1500 gives 500 ms.
    BundleTrackProvider.getTrackConfig().track(
        BundleTrackProvider.changeEngineModel(
            name = "drn_bundle_download",
            category = "bundle管理下载性能",
            success = success,
            status = "end",
            duration = SystemClock.uptimeMillis() - startTime
        )
    )
}
