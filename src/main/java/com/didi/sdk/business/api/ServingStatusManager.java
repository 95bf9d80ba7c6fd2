/*
 * Stateless pass-through: isServing asks ServingService on every call, so the answer is as current
 * as that service's own state.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.business.api.serving.ServingService;

/**
 * Whether the driver is serving an order (see {@link ServingService}).
 */
public final class ServingStatusManager {

    private static final ServingStatusManager INSTANCE = new ServingStatusManager();

    private ServingStatusManager() {
    }

    public static ServingStatusManager getInstance() {
        return INSTANCE;
    }

    public boolean isServing() {
        return ServingService.getInstance().isOrderServing();
    }
}
