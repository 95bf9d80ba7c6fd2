/*
 * Lazily created singleton that passes an activity and an order id to OrderOperateHelper, ignoring
 * calls where either is null.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;

import com.peltelin.driver.util.OrderOperateHelper;

public final class OperateUtils {

  public static OperateUtils instance;

  private OperateUtils() {
  }

  /**
   * Synchronized so concurrent first calls still create a single instance.
   */
  public synchronized static OperateUtils getInstance() {
    if (instance == null) {
      instance = new OperateUtils();
    }
    return instance;
  }

  public void operateOrder(final Activity context, final String orderId) {
    if (context == null || orderId == null) {
      return;
    }

    OrderOperateHelper.operate(context, orderId);
  }
}
