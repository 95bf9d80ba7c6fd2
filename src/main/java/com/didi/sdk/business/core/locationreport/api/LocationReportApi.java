/*
 * A stateless singleton that only forwards calls to LocationReportBusinessService and keeps
 * nothing between them.
 */
package com.didi.sdk.business.core.locationreport.api;

/**
 * The app's entry to the location report: start sets the report up and starts it; uploadNow sends
 * the driver's location at once, outside the report's own rhythm.
 */
public final class LocationReportApi {

    private static final LocationReportApi INSTANCE = new LocationReportApi();

    private LocationReportApi() {
    }

    public static LocationReportApi getInstance() {
        return INSTANCE;
    }

    public void start() {
        LocationReportBusinessService service = LocationReportBusinessService.getInstance();
        // Every start call runs init and then start on the same service, so init always comes
        // first.
        service.init();
        service.start();
    }

    public void uploadNow() {
        LocationReportBusinessService.getInstance().instantUpload();
    }
}
