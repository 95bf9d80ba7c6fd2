/*
 * Sends the request that fetches the protected number of an order's passenger and hands the parsed
 * answer to the caller's callback. getVirtualPhone builds a request on the base URL with the
 * operation and the order id, runs it through the shared network manager and returns that
 * manager's result for the request as is.
 */
package com.peltelin.driver.order_serving.serving.request;

import com.didi.sdk.business.api.AppConfig;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetManager;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.order_serving.serving.model.NGetVirtualPhoneResponse;

/**
 * Requests of the order in service.
 */
public class ServingRequest {

    /**
     * Asks dGetVirtualPhone for the protected number of the order's passenger. The answer is parsed
     * as a NGetVirtualPhoneResponse whatever type the caller's callback declares (the network layer
     * picks the parsed type from the callback's type argument, so it is given a typed one here).
     */
    public Object getVirtualPhone(String oid, final NetRequestCallback<? super NGetVirtualPhoneResponse> callback) {
        return NetManager.getInstance().execute(new NetRequest.Builder()
                .setUrl(AppConfig.getInstance().getBaseUrl())
                .setOperation("dGetVirtualPhone")
                .addParam("oid", oid)
                .build(), new NetRequestCallback<NGetVirtualPhoneResponse>() {
            @Override
            public void onReceiveResponse(String id, NGetVirtualPhoneResponse value) {
                // A null callback is allowed: the answer or the error is then dropped once the
                // request completes.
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
