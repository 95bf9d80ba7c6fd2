/*
 * Keeps the passenger card in step with OrderCache. onCreate registers a local broadcast receiver
 * for three order actions and draws once, every matching broadcast redraws, and onDestroy
 * unregisters. Each redraw reads the current order from OrderCache and hands all of it to the
 * view, which decides what to show.
 */
package com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.didi.sdk.business.view.base.IPresenter;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.IPassengerInfoView;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * Fills the passenger card from the current order, again whenever the order's status or its
 * pickup point changes.
 */
public class PassengerInfoPresenter extends IPresenter<IPassengerInfoView> {

    public static final String ACTION_ORDER_STATUS_CHANGED = "action_order_status_changed";
    public static final String ACTION_DEPARTURE_MODIFIED = "action_departure_modified_by_passenger";
    public static final String ACTION_DESTINATION_MODIFIED = "action_destination_modified_by_passenger";

    /**
     * Ignores the intent's extras; any of the three actions triggers a full refresh from the
     * cache.
     */
    private final BroadcastReceiver orderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    /**
     * Keeps onDestroy from unregistering a receiver that onCreate never registered, or from
     * unregistering it twice.
     */
    private boolean registered;

    public PassengerInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        IntentFilter filter = new IntentFilter(ACTION_ORDER_STATUS_CHANGED);
        filter.addAction(ACTION_DEPARTURE_MODIFIED);
        filter.addAction(ACTION_DESTINATION_MODIFIED);
        BroadcastUtil.registerLocal(orderReceiver, filter);
        registered = true;
        refresh();
    }

    @Override
    public void onDestroy() {
        if (registered) {
            BroadcastUtil.unregisterLocal(orderReceiver);
            registered = false;
        }
        super.onDestroy();
    }

    public void refresh() {
        // Does nothing while no view is attached; the order passed on may be null, and
        // PassengerInfoView then clears its texts.
        if (mView != null) {
            mView.showOrder(OrderCache.getInstance().getCurrentOrder());
        }
    }

    public void setVisible(boolean visible) {
        if (mView != null) {
            mView.setVisible(visible);
        }
    }
}
