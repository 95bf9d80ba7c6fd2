/*
 * Listens on the local broadcast bus for the broad-order flow's show and received-show actions,
 * from onCreate until onDestroy. When a show action carries a BroadOrder, the card is refreshed if
 * the page's controller says it is already visible; otherwise it is filled and the controller is
 * asked to show it. The received-show action hides the card.
 */
package com.peltelin.driver.order_serving.serving.component.serial.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.didi.sdk.business.core.broadorder.api.model.BroadOrderConstants;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.view.base.IPresenter;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.serving.component.serial.SerialOrderComponent;
import com.peltelin.driver.order_serving.serving.component.serial.view.ISerialOrderView;

/**
 * Shows the serial order (an order offered after the current one) when the broad-order flow
 * announces it, and hides it again.
 */
public class SerialOrderPresenter extends IPresenter<ISerialOrderView> {

    private final SerialOrderComponent.VisibleController visibleController;

    /**
     * Any action other than ACTION_VIEW_SHOW hides the card; with the filter below, that means
     * ACTION_RECEIVED_VIEW_SHOW. A show action whose extra is missing or is not a BroadOrder does
     * nothing.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BroadOrderConstants.ACTION_VIEW_SHOW.equals(intent.getAction())) {
                Object order = intent.getSerializableExtra(BroadOrderConstants.PARAM_SERIAL_BROAD_ORDER);
                if (order instanceof BroadOrder) {
                    showOrder((BroadOrder) order);
                }
            } else {
                hide();
            }
        }
    };

    public SerialOrderPresenter(Context context, SerialOrderComponent.VisibleController visibleController) {
        super(context);
        this.visibleController = visibleController;
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        if (mView != null) {
            mView.setPresenter(this);
            mView.onCreate();
        }
        // Registered here and unregistered first thing in onDestroy, so the receiver does not
        // outlive the presenter's view.
        IntentFilter filter = new IntentFilter(BroadOrderConstants.ACTION_VIEW_SHOW);
        filter.addAction(BroadOrderConstants.ACTION_RECEIVED_VIEW_SHOW);
        BroadcastUtil.registerLocal(receiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mView != null) {
            mView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before the view's onDestroy stops a later broadcast from reaching a view
        // that has already dropped its presenter.
        BroadcastUtil.unregisterLocal(receiver);
        if (mView != null) {
            mView.onDestroy();
        }
        super.onDestroy();
    }

    public void showOrder(BroadOrder order) {
        if (mView == null) {
            return;
        }
        // With a null controller the card counts as not visible, so every order goes through the
        // view's showOrder.
        if (visibleController != null && visibleController.isVisible()) {
            mView.refreshOrder(order);
        } else {
            mView.showOrder(order);
            if (visibleController != null) {
                visibleController.onShow();
            }
        }
    }

    public void hide() {
        if (mView != null) {
            mView.hideView();
        }
        if (visibleController != null) {
            visibleController.onHide();
        }
    }
}
