/*
 * A singleton registry of fee listeners. notifyChargeUpdate is package-private, so only code in
 * the charge package, such as ChargeReceiverManager, can feed it; it records the fee before
 * calling each listener in turn.
 */
package com.peltelin.driver.order_serving.charge;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds the listeners of the realtime fee (the bottom bar of the serving screen) and hands each fee
 * that {@link ChargeReceiverManager} dispatches to every one of them.
 */
public final class ChargeService {

    private static final ChargeService INSTANCE = new ChargeService();

    /**
     * Copy-on-write set: no duplicate listeners, and a listener may add or remove itself during a
     * notification without breaking the loop.
     */
    private final CopyOnWriteArraySet<IChargeUpdateListener> listeners = new CopyOnWriteArraySet<>();

    /** The last fee dispatched, or null before the first. */
    private volatile NOrderRealTimeFee lastFee;

    private ChargeService() {
    }

    public static ChargeService getInstance() {
        return INSTANCE;
    }

    public void addChargeUpdateListener(IChargeUpdateListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeChargeUpdateListener(IChargeUpdateListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public NOrderRealTimeFee getLastFee() {
        return lastFee;
    }

    void notifyChargeUpdate(NOrderRealTimeFee fee) {
        // Stored first, so a listener that reads getLastFee inside its callback sees this fee.
        lastFee = fee;
        for (IChargeUpdateListener listener : listeners) {
            listener.onChargeUpdate(fee);
        }
    }
}
