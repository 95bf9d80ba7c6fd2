/*
 * Answers serving questions from OrderCache: isOrderServing and isOrderInProgress test for a
 * current serving order, and the OrderProvider looks orders up by id. The other providers are
 * fixed lambdas, and OrderHolder always gives null, so callers must handle a null order.
 * getInstance and instance return the same object.
 */
package com.didi.sdk.business.api.serving;

import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * The order the driver is serving, as the serving side's order cache knows it (its current order and
 * the orders by id). Confirming a travel does nothing.
 */
public final class ServingService {

    private static final ServingService INSTANCE = new ServingService();

    /**
     * The cache is asked on each call rather than captured, so lookups follow the cache's current
     * contents.
     */
    private final OrderProvider orderProvider = orderId -> OrderCache.getInstance().getOrder(orderId);

    private final TravelService travelService = (travelId, orderId) -> {
    };

    private ServingService() {
    }

    public static ServingService getInstance() {
        return INSTANCE;
    }

    public boolean isOrderServing() {
        // Any non-null current serving order counts, whatever its state.
        return OrderCache.getInstance().getCurrentServingOrder() != null;
    }

    public OrderProvider getOrderProvider() {
        return orderProvider;
    }

    public TravelService getTravelService() {
        return travelService;
    }

    /**
     * This field is declared after the constructor but is still set at construction, since
     * instance field initialisers run before the constructor body.
     */
    private final OrderHolder orderHolder = () -> null;

    private final OrderCanceller orderCanceller = orderId -> {
    };

    public static ServingService instance() {
        return INSTANCE;
    }

    /** The order in service; it holds none. */
    public OrderHolder getOrderHolder() {
        return orderHolder;
    }

    /**
     * An alias for isOrderServing, so the two always agree.
     */
    public boolean isOrderInProgress() {
        return isOrderServing();
    }

    /** Cancels an order in service; there is none to cancel. */
    public OrderCanceller getOrderCanceller() {
        return orderCanceller;
    }

    /**
     * Finds the orders the driver has by id.
     */
    public interface OrderProvider {
        /**
         * The order, or null when it is not known.
         */
        Object getOrder(String orderId);
    }

    /**
     * The order in service, as the broad-order recovery reads it.
     */
    public interface ServedOrder {
        String getOrderId();

        /** The order came from a broadcast and its strive is still open. */
        boolean isBroadOrderActive();
    }

    public interface OrderHolder {
        /**
         * The order in service, or null.
         */
        ServedOrder getOrder();
    }

    public interface OrderCanceller {
        void cancel(String orderId);
    }

    /**
     * Carpool travels of the driver.
     */
    public interface TravelService {
        void confirmTravel(String travelId, String orderId);
    }
}
