/*
 * Plain serializable fee holder; its toString builds the fee part of ChargeReceiverManager's log
 * line.
 */
package com.peltelin.driver.order_serving.charge;

import java.io.Serializable;

/**
 * The realtime fee of an order in charge, as the fee push carries it: the order, the push time,
 * the total fee as sent (text) and its numeric value.
 */
public class NOrderRealTimeFee implements Serializable {

    public String orderId;

    public int timestamp;

    /** The total fee as the push sent it, e.g. "12.5". */
    public String totalFee;

    /** totalFee as a number. */
    public double feeValue;

    @Override
    public String toString() {
        // feeValue is left out of the text; totalFee shows exactly as it was sent.
        return "NOrderRealTimeFee{orderId=" + orderId + ", timestamp=" + timestamp
                + ", totalFee=" + totalFee + "}";
    }
}
