/*
 * Collects the other orders of the current order's carpool travel from the order cache and hands
 * them to the view, with one status text per order. It recomputes on page create, on resume and on
 * every action_order_status_changed local broadcast, and stops listening on destroy.
 */
package com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view.SubPassengerInfoView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the other passengers of the current order's carpool travel and how far each is, again
 * whenever an order's status changes.
 */
public class SubPassengerInfoPresenter {

    private final Context context;
    private SubPassengerInfoView view;
    private boolean registered;

    private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            refresh();
        }
    };

    public SubPassengerInfoPresenter(Context context) {
        this.context = context;
    }

    public void setView(SubPassengerInfoView view) {
        this.view = view;
    }

    public void onCreatePage() {
        BroadcastUtil.registerLocal(statusReceiver, new IntentFilter("action_order_status_changed"));
        registered = true;
        refresh();
    }

    public void onResumePage() {
        refresh();
    }

    public void onDestroyPage() {
        if (registered) {
            BroadcastUtil.unregisterLocal(statusReceiver);
            registered = false;
        }
    }

    public void refresh() {
        if (view == null) {
            return;
        }
        // When there is no current order, or it is not a carpool, both lists stay empty and the
        // view hides itself.
        NOrderInfo current = OrderCache.getInstance().getCurrentOrder();
        List<NOrderInfo> others = new ArrayList<>();
        List<String> progress = new ArrayList<>();
        if (current != null && current.isCarpool()) {
            for (NOrderInfo order : OrderCache.getInstance().getOrdersByTravelId(current.mTravelId)) {
                // Skips the current order itself and any order without an id.
                if (order.mOrderId != null && !order.mOrderId.equals(current.mOrderId)) {
                    others.add(order);
                    // Status charging or later counts as on board: status 4, 5 or 6 picks the
                    // on-board text, and status 0, 1 or 2 picks the waiting text.
                    progress.add(context.getString(order.mStatus >= NOrderInfo.STATUS_CHARGING
                            ? R.string.hh_serving_sub_passenger_on_board : R.string.hh_serving_sub_passenger_waiting));
                }
            }
        }
        // Called even with empty lists, so a travel that has stopped being a carpool clears its
        // old rows.
        view.showSubPassengers(others, progress);
    }
}
