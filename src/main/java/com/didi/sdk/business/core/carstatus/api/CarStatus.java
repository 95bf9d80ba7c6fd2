/*
 * A singleton that joins the online-state service and the serving service into one idle check.
 */
package com.didi.sdk.business.core.carstatus.api;

import com.didi.sdk.business.api.serving.ServingService;

/**
 * The driver's car status as the app's message and speech checks read it: idle means online and
 * serving no order.
 */
public final class CarStatus {

    private static final CarStatus INSTANCE = new CarStatus();

    private CarStatus() {
    }

    public static CarStatus getInstance() {
        return INSTANCE;
    }

    /** Online (car-status module) and no order in service. */
    public boolean isIdle() {
        // When offline, the serving service is not asked; with no provider loaded the driver
        // counts as offline and so is never idle.
        return OnlineStateBusinessService.getInstance().isOnline()
                && !ServingService.getInstance().isOrderServing();
    }
}
