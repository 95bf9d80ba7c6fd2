/*
 * Shows or hides the bottom bar's root view from the current order in OrderCache each time refresh
 * is called. It holds no state of its own, so callers must call refresh again whenever the order
 * changes.
 */
package com.peltelin.driver.order_serving.serving.component.bottombar.presenter;

import android.view.View;

import com.peltelin.driver.order_serving.serving.component.bottombar.view.IBottomBarView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * Keeps the bottom bar in step with the current order: the bar shows only while the order is in
 * service (to the passenger, waiting, charging).
 */
public class ScanConfig {

    private final IBottomBarView view;

    public ScanConfig(IBottomBarView view) {
        this.view = view;
    }

    public void refresh() {
        if (view == null || view.getView() == null) {
            return;
        }
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        // No current order hides the bar with GONE, which also frees its space in the layout.
        view.getView().setVisibility(order != null && order.isServing() ? View.VISIBLE : View.GONE);
    }
}
