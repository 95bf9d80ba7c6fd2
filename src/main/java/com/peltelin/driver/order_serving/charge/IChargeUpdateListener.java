/*
 * Callback type that ChargeService calls with each dispatched fee.
 */
package com.peltelin.driver.order_serving.charge;

/**
 * Told of each realtime fee of an order in charge (on the main thread).
 */
public interface IChargeUpdateListener {

    void onChargeUpdate(NOrderRealTimeFee chargeModel);
}
