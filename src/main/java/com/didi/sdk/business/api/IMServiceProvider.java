/*
 * Declares what an order must expose to the messaging code: only its current state, as an int.
 */
package com.didi.sdk.business.api;

/**
 * The in-app messaging (IM) contract with the order module: what an order tells the IM about
 * itself.
 */
public interface IMServiceProvider {

    /**
     * The order as the IM sees it: its state decides whether the passenger can still be written to.
     */
    interface IMOrderInfo {
        int getOrderState();
    }
}
