/*
 * Sends dApplyArrived as a POST built by RequestHttpBiz.newRequest, with the order id and the
 * driver's last stored location. The parsed ApplyArrivedResponse or the error goes unchanged to
 * the caller's callback, and the return value is whatever NetManager.execute returns.
 */
package com.peltelin.driver.order_serving.serving.appctx;

import com.didi.sdk.business.api.LocationStore;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetManager;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.model.ApplyArrivedResponse;

/**
 * dApplyArrived: the driver asks to count as arrived at the pickup point; the answer holds the
 * dialog to show.
 */
public class ApplyArrivedRequest {

    public static final String API_APPLY_ARRIVED = "dApplyArrived";

    public Object applyArrived(String oid, final NetRequestCallback<? super ApplyArrivedResponse> callback) {
        // The location is read from LocationStore when the request is built, so a fix that comes
        // in later is not sent.
        NetRequest.Builder builder = RequestHttpBiz.newRequest(API_APPLY_ARRIVED)
                .addParam("oid", oid)
                .addParam("lat", LocationStore.getInstance().getLatitude())
                .addParam("lng", LocationStore.getInstance().getLongitude());
        // The wrapper lets the caller pass a callback typed for any supertype of
        // ApplyArrivedResponse.
        return NetManager.getInstance().execute(builder.build(), new NetRequestCallback<ApplyArrivedResponse>() {
            @Override
            public void onReceiveResponse(String id, ApplyArrivedResponse value) {
                callback.onReceiveResponse(id, value);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                callback.onReceiveError(id, error);
            }
        });
    }
}
