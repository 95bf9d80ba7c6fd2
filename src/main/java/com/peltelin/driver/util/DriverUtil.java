/*
 * Answers questions about the driver's session by delegating to ServingService. isRecoveryTravel
 * is read fresh on every call.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.serving.ServingService;

/**
 * Facts about the driver's app session.
 */
public final class DriverUtil {

    private DriverUtil() {
    }

    /**
     * Whether this process takes over a trip that was in service (the serving module holds an order
     * in service), so the start runs as a recovery.
     */
    public static boolean isRecoveryTravel() {
        return ServingService.getInstance().isOrderServing();
    }
}
