/*
 * Read-only view of an order that the order module hands to business modules, as three integer
 * codes.
 */
package com.didi.sdk.business.api;

/**
 * The order module's contract with the business modules.
 */
public interface OrderServiceProvider {

    /**
     * An order as the business modules read it: its status, its state and the business (product
     * line) it belongs to.
     */
    interface OrderInfo {
        int getOrderStatus();

        int getState();

        int getBusinessId();
    }
}
