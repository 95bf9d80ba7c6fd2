/*
 * Drives the arrived-at-stopover card from a local broadcast: onCreatePage attaches the view,
 * starts it hidden and registers for ACTION_ARRIVE_STOPOVER_POINT, and onDestroyPage unregisters.
 * Each broadcast's address fills the card and shows it; the view's close button comes back through
 * onCardClosed to hide it. setView must be called before onCreatePage, or the view never gets its
 * presenter.
 */
package com.peltelin.driver.order_serving.serving.component.stopoverpoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.view.IArriveStopoverPointView;

/**
 * The card that shows the stopover point the driver reached (the arrive-stopover broadcast with
 * its address); the driver closes it.
 */
public class ArriveStopoverPointPresenter {

    public static final String ACTION_ARRIVE_STOPOVER_POINT = "action_arrive_stopover_point";
    public static final String EXTRA_ADDRESS = "params_address";

    private final Context context;
    private IArriveStopoverPointView view;
    /**
     * Makes onDestroyPage unregister only once, and only after onCreatePage has registered.
     */
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            onArriveStopoverPoint(intent.getStringExtra(EXTRA_ADDRESS));
        }
    };

    public ArriveStopoverPointPresenter(Context context) {
        this.context = context;
    }

    public void setView(IArriveStopoverPointView view) {
        this.view = view;
    }

    public void onCreatePage() {
        if (view != null) {
            view.setPresenter(this);
            view.showView(false);
        }
        BroadcastUtil.registerLocal(receiver, new IntentFilter(ACTION_ARRIVE_STOPOVER_POINT));
        registered = true;
    }

    public void onDestroyPage() {
        if (registered) {
            BroadcastUtil.unregisterLocal(receiver);
            registered = false;
        }
    }

    /**
     * Every arrival shows the card again, even after the driver closed it; a missing address extra
     * arrives here as null.
     */
    public void onArriveStopoverPoint(String address) {
        if (view == null) {
            return;
        }
        view.refreshCardView(address);
        view.showView(true);
    }

    public void onCardClosed() {
        if (view != null && view.isShowing()) {
            view.showView(false);
        }
    }
}
