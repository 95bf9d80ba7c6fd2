/*
 * Builds one request from the app's base URL, the operation name and the order id, adds the
 * departure only when there is one, and hands the call to NetManager. The inner callback forwards
 * both outcomes to the caller's callback and skips a null one, so the request can be sent without
 * anyone listening for the answer. The returned object is whatever NetManager.execute returns.
 */
package com.peltelin.driver.order_serving.modifydeparture.request;

import com.didi.sdk.business.api.AppConfig;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetManager;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.google.gson.JsonElement;
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel;

/**
 * Asks the server (dGetModifiedDeparture) for the departure a passenger changed, as the push told
 * it: the order id and the pushed departure go along; the answer is the confirmed pickup point.
 */
public class ModifyDepartureRequest {

    public static final String OPERATION = "dGetModifiedDeparture";

    public Object request(String orderId, JsonElement departure,
                          final NetRequestCallback<? super ModifyDepartureResultModel> callback) {
        NetRequest.Builder builder = new NetRequest.Builder()
                .setUrl(AppConfig.getInstance().getBaseUrl())
                .setOperation(OPERATION)
                .addParam("oid", orderId);
        // A missing or JSON null departure adds no departure parameter at all.
        if (departure != null && !departure.isJsonNull()) {
            // A primitive goes as its plain value, e.g. the string A rather than "A" in quotes; an
            // object or array goes as its JSON text.
            builder.addParam("departure", departure.isJsonPrimitive() ? departure.getAsString() : departure.toString());
        }
        return NetManager.getInstance().execute(builder.build(), new NetRequestCallback<ModifyDepartureResultModel>() {
            @Override
            public void onReceiveResponse(String id, ModifyDepartureResultModel value) {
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
