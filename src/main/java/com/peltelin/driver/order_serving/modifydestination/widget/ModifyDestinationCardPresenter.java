/*
 * Listens on the local broadcast for destination-change results between onCreate and onDestroy,
 * and parses each intent through ModifyDestinationHelper. A result is applied only when it is for
 * the order currently held in OrderCache. Applying it overwrites that order's destination fields
 * in place, fills the card's text and asks the page through the VisibleController to show the
 * card. close is the other path, called from the component's close click, and only asks the page
 * to hide the card.
 */
package com.peltelin.driver.order_serving.modifydestination.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.didi.sdk.business.view.base.IPresenter;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * Shows the destination-changed card when the passenger changed the current order's destination,
 * after writing the new destination into the order.
 */
public class ModifyDestinationCardPresenter extends IPresenter<IModifyDestinationCardView> {

    private final ModifyDestinationCardComponent.VisibleController visibleController;

    /**
     * Each broadcast is parsed and handled on the spot; a parse that gives null is dropped in
     * onDestinationModified.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onDestinationModified(ModifyDestinationHelper.parseModifyDestinationResult(intent));
        }
    };

    public ModifyDestinationCardPresenter(Context context, ModifyDestinationCardComponent.VisibleController visibleController) {
        super(context);
        this.visibleController = visibleController;
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        // Registered here and removed in onDestroy, so results arrive only while the presenter is
        // alive.
        BroadcastUtil.registerLocal(receiver, new IntentFilter(ModifyDestinationHelper.ACTION_RECEIVE_MODIFY_DESTINATION_RESULT));
    }

    @Override
    public void onDestroy() {
        BroadcastUtil.unregisterLocal(receiver);
        super.onDestroy();
    }

    public void onDestinationModified(ModifyDestinationResultModel model) {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        // Ignored when the parse gave null, no order is current, or the result is for another
        // order; TextUtils.equals also counts two null ids as equal.
        if (model == null || order == null || !TextUtils.equals(model.oid, order.mOrderId)) {
            return;
        }
        // The cached order object is changed directly, so anything that reads OrderCache
        // afterwards sees the new destination.
        order.mToLat = model.toLat;
        order.mToLng = model.toLng;
        order.mToAddr = model.toAddr;
        order.mToName = model.toAddr;
        if (mView != null) {
            mView.showDestination(model.toAddr);
        }
        if (visibleController != null) {
            visibleController.onShow();
        }
    }

    public void close() {
        if (visibleController != null) {
            visibleController.onHide();
        }
    }
}
