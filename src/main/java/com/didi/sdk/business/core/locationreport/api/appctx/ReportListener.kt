/*
 * Declares one no-argument callback, onReport, for location-report listeners.
 */
package com.didi.sdk.business.core.locationreport.api.appctx

/**
 * 定位上报监听器
 *
 */
interface ReportListener {
    fun onReport()
}
