/*
 * Builds and sends the trip-detail request, then passes its parsed answer or error to the caller's
 * callback unchanged. The two flags are sent as 1 or 0, and the travel id is sent only when
 * present. The method returns the network manager's result for the request. TripDetailRepository
 * calls this same method, so the page and its components send identical requests.
 */
package com.peltelin.driver.order_serving.tripend.api;

import com.didi.sdk.business.api.AppConfig;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetManager;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse;

/**
 * The trip-detail request of the trip-end page (dGetTripDetail): the order, its travel, and
 * whether the page shows the countdown to the next order and the identity checks.
 */
public class TripEndBiz {

    public static final String OPERATION = "dGetTripDetail";

    public Object requestTripDetail(String oid, String travelId, boolean withCountdown, boolean withSoter,
                                    final NetRequestCallback<? super NTripDetailResponse> callback) {
        NetRequest.Builder builder = new NetRequest.Builder()
                .setUrl(AppConfig.getInstance().getBaseUrl())
                .setOperation(OPERATION)
                .addParam("oid", oid)
                .addParam("with_countdown", withCountdown ? 1 : 0)
                .addParam("with_soter", withSoter ? 1 : 0);
        // A null or empty travel id leaves travel_id out, so the request carries only the order
        // and the flags.
        if (travelId != null && !travelId.isEmpty()) {
            builder.addParam("travel_id", travelId);
        }
        return NetManager.getInstance().execute(builder.build(), new NetRequestCallback<NTripDetailResponse>() {
            @Override
            public void onReceiveResponse(String id, NTripDetailResponse value) {
                // A null callback means the answer is dropped.
                if (callback != null) {
                    callback.onReceiveResponse(id, value);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                if (callback != null) {
                    callback.onReceiveError(id, error);
                }
            }
        });
    }
}
