/*
 * Function object that returns LocationReportBusinessService.getInstance() whenever invoked,
 * usable wherever a () -> LocationReportBusinessService is expected.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService

internal object LocReportServiceFactory : (() -> LocationReportBusinessService) {

    override fun invoke() = LocationReportBusinessService.getInstance()
}
