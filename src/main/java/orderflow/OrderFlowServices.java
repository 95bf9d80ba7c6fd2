/*
 * Holds the single OrderFlowService that moves an order into the flow. processOrder hands an order
 * id to FlowServingOrderUtils, which fetches the detail and reports through the callback.
 * enterOrder takes an order already in hand, stores it in OrderCache as the current order and
 * opens the page for its status.
 */
package orderflow;

import android.os.Bundle;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.FlowServingOrderUtils;

/**
 * The order flow: fetches an order and opens the screen its status calls for.
 */
public final class OrderFlowServices {

    private static final OrderFlowServices INSTANCE = new OrderFlowServices();

    private final OrderFlowService orderFlowService = new OrderFlowService();

    private OrderFlowServices() {
    }

    public static OrderFlowServices getInstance() {
        return INSTANCE;
    }

    public OrderFlowService getOrderFlowService() {
        return orderFlowService;
    }

    public static final class OrderFlowService {

        private OrderFlowService() {
        }

        /**
         * Fetches the order detail and enters the order (see
         * {@link FlowServingOrderUtils#processOrderToServing}).
         */
        public void processOrder(String oid, String travelId, boolean isShowProgress, ScanConfig.BluetoothParams callback) {
            // The fourth argument is always passed as null here.
            FlowServingOrderUtils.processOrderToServing(oid, travelId, isShowProgress, null, callback);
        }

        /**
         * Makes the order the current one of the order cache and opens the screen of its status.
         */
        public void enterOrder(NOrderInfo order, Bundle pageParams) {
            // A null order changes neither the cache nor the screen.
            if (order == null) {
                return;
            }
            OrderCache cache = OrderCache.getInstance();
            // The order is stored before it is made current, and both happen before the page
            // opens, so the opened page finds it as the current order.
            cache.updateOrder(order);
            cache.setCurrentOrder(order);
            FlowServingOrderUtils.goActivityByStatus(order, pageParams);
        }
    }
}
