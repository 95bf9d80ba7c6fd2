/*
 * Namespace interface grouping the OrderPresenter contract, which declares no methods.
 */
package com.didi.nav.sdk.driver.order.base;

/**
 * Order contracts.
 */
public interface OrderContract {

    interface OrderPresenter {
    }
}
