/*
 * Opens an order's serving flow for a known order id, after checking the inputs.
 */
package com.peltelin.driver.util;

import android.app.Activity;

import com.peltelin.driver.order_serving.serving.util.FlowServingOrderUtils;

/**
 * Operating an order from a list or a message: the order's detail is fetched and the screen of its
 * status opened.
 */
public final class OrderOperateHelper {

    private OrderOperateHelper() {
    }

    public static void operate(Activity activity, String orderId) {
        // A null activity or a null or empty orderId returns without doing anything.
        if (activity == null || orderId == null || orderId.isEmpty()) {
            return;
        }
        FlowServingOrderUtils.processOrderToServing(orderId, null, true, null, null);
    }
}
