/*
 * Reads the service state from ServingService and the current order from the shared OrderCache.
 * The holder keeps no copy, so getOrder always returns whatever the cache holds, including changes
 * made elsewhere.
 */
package map;

import com.didi.sdk.business.api.serving.ServingService;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * The driver's current order, as the recording and the trip end see it: whether it is in service,
 * and the holder that drops it when its trip end page closes.
 */
public final class MapController {

    private static final MapController INSTANCE = new MapController();

    private final OrderHolder orderHolder = new OrderHolder();

    private MapController() {
    }

    public static MapController getInstance() {
        return INSTANCE;
    }

    /** The current order is in service. */
    public boolean isServing() {
        return ServingService.getInstance().isOrderServing();
    }

    public OrderHolder getOrderHolder() {
        return orderHolder;
    }

    public static final class OrderHolder {

        private OrderHolder() {
        }

        public NOrderInfo getOrder() {
            return OrderCache.getInstance().getCurrentOrder();
        }

        /** Makes the order the current one; null leaves no current order. */
        public void setOrder(NOrderInfo order) {
            // A non-null order is stored in the cache first and then made current; null skips the
            // store and is only passed to setCurrentOrder.
            if (order != null) {
                OrderCache.getInstance().updateOrder(order);
            }
            OrderCache.getInstance().setCurrentOrder(order);
        }
    }
}
