/*
 * Declares a single no-argument callback used when a location report happens.
 */
package com.didi.sdk.business.core.locationreport.api.interfaces

/**
 * 定位上报回调
 */
interface IReportListener {

    fun onReport()
}
