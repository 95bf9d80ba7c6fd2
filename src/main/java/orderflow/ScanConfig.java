/*
 * Holds the order flow's callback interface; BluetoothParams receives the outcome of
 * OrderFlowService.processOrder.
 */
package orderflow;

import order.MapController;

/**
 * Callbacks of the order flow.
 */
public final class ScanConfig {

    private ScanConfig() {
    }

    /**
     * Outcome of bringing an order into the flow: exactly one of the two is called.
     */
    public interface BluetoothParams {
        void onSuccess(MapController orderInfo);

        void onFailure();
    }
}
