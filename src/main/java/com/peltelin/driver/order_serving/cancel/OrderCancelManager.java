/*
 * A process-wide map from order id to cancel info; every call ignores empty ids, and put also
 * ignores null infos. ConcurrentHashMap lets different threads read and write it without outside
 * locking. A later put for the same order replaces the earlier info.
 */
package com.peltelin.driver.order_serving.cancel;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The cancel information of the orders the driver cancelled (the server's answer to the cancel
 * request, e.g. the cancel fee and its text), kept per order until the trip-end page of the order
 * is left.
 */
public final class OrderCancelManager {

    private static final OrderCancelManager INSTANCE = new OrderCancelManager();

    /**
     * Values are stored as Object and returned exactly as they were put.
     */
    private final ConcurrentHashMap<String, Object> cancelInfos = new ConcurrentHashMap<>();

    private OrderCancelManager() {
    }

    public static OrderCancelManager getInstance() {
        return INSTANCE;
    }

    public void putCancelInfo(String orderId, Object cancelInfo) {
        if (TextUtils.isEmpty(orderId) || cancelInfo == null) {
            return;
        }
        cancelInfos.put(orderId, cancelInfo);
    }

    public Object getCancelInfo(String orderId) {
        return TextUtils.isEmpty(orderId) ? null : cancelInfos.get(orderId);
    }

    /**
     * False for an empty id or for an order with nothing stored.
     */
    public boolean hasCancelInfo(String orderId) {
        return getCancelInfo(orderId) != null;
    }

    /** Forgets the cancel information of the order; an empty id does nothing. */
    public void removeCancelInfo(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        cancelInfos.remove(orderId);
    }
}
