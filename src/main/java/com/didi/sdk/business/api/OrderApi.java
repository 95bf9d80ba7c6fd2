/*
 * Treats an activity as an order page when its class's fully qualified name starts with
 * ORDER_PAGE_PACKAGE; null is never one.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

/**
 * Questions about the order pages: the order-serving pages are those of the app's order_serving
 * package.
 */
public final class OrderApi {

    /**
     * The trailing dot limits the match to that package and its subpackages.
     */
    static final String ORDER_PAGE_PACKAGE = "com.peltelin.driver.order_serving.";

    private static final OrderApi INSTANCE = new OrderApi();

    private OrderApi() {
    }

    public static OrderApi getInstance() {
        return INSTANCE;
    }

    public boolean isOrderActivity(Activity activity) {
        return activity != null && activity.getClass().getName().startsWith(ORDER_PAGE_PACKAGE);
    }
}
