/*
 * Reloads the current order's detail from the server through RequestHttpBiz, replaces it in
 * OrderCache, then sends ACTION_PASSENGER_LOCATION_RELOADED with the order id as params_oid. The
 * singleton keeps no state, and each reload call starts one independent request. Nothing happens
 * when the cache has no current order.
 */
package com.peltelin.driver.order_serving.serving.ordercache;

import android.content.Intent;

import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;

/**
 * Reloads the passenger's points (the current order's detail) from the server into the order
 * cache; the screens hear of it by a local broadcast.
 */
public final class PassengerLocationStoreHelper {

    public static final String ACTION_PASSENGER_LOCATION_RELOADED = "action_passenger_location_reloaded";

    private static final PassengerLocationStoreHelper INSTANCE = new PassengerLocationStoreHelper();

    private PassengerLocationStoreHelper() {
    }

    public static PassengerLocationStoreHelper getInstance() {
        return INSTANCE;
    }

    public void reload() {
        final NOrderInfo current = OrderCache.getInstance().getCurrentOrder();
        if (current == null) {
            return;
        }
        // The order is captured at call time, so the callback logs that order's id even if the
        // cache's current order changes before the answer arrives.
        new RequestHttpBiz().requestOrderDetail(current.mOrderId, current.mTravelId, new NetRequestCallback<OrderDetailResponse>() {
            @Override
            public void onReceiveResponse(String id, OrderDetailResponse response) {
                // A missing answer, a non-zero errno or an empty data leaves the cache untouched
                // and sends no broadcast.
                if (response == null || response.errno != 0 || response.mCurOrder == null) {
                    return;
                }
                // The cache is updated before the broadcast, so listeners that read OrderCache see
                // the new order.
                OrderCache.getInstance().updateOrder(response.mCurOrder);
                BroadcastUtil.sendLocalBroadcast(new Intent(ACTION_PASSENGER_LOCATION_RELOADED)
                        .putExtra("params_oid", response.mCurOrder.mOrderId));
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                ErrorReporter.getInstance().info("PassengerLocationStoreHelper reload failed, oid = " + current.mOrderId);
            }
        });
    }
}
