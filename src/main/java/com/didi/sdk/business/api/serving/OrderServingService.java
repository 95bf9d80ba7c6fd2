/*
 * Exposes one ServingOrders object whose findOrder passes the id to ServingService's
 * OrderProvider, which reads the serving side's OrderCache. Nothing is cached here, so each lookup
 * sees the cache as it is at that moment.
 */
package com.didi.sdk.business.api.serving;

/**
 * The orders the driver is serving, looked up through {@link ServingService}'s order provider.
 */
public final class OrderServingService {

    private static final OrderServingService INSTANCE = new OrderServingService();

    private final ServingOrders servingOrders = new ServingOrders();

    private OrderServingService() {
    }

    public static OrderServingService getInstance() {
        return INSTANCE;
    }

    public ServingOrders getServingOrders() {
        return servingOrders;
    }

    /** The serving orders by id. */
    public static final class ServingOrders {

        /** The serving order with this id, or null when it is not known. */
        public Object findOrder(String oid) {
            return ServingService.getInstance().getOrderProvider().getOrder(oid);
        }
    }
}
