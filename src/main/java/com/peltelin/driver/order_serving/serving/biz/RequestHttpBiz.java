/*
 * Builds and sends the serving POST requests of the current order. newRequest and withLocation are
 * the shared builders, and ApplyArrivedRequest uses newRequest too. Each request method adds its
 * own parameters, hands the request to NetManager and wraps the caller's callback in one typed to
 * the exact answer class. That lets a callback typed for any supertype of that class be passed.
 * Responses and errors are forwarded unchanged, and each method returns what NetManager.execute
 * returns.
 */
package com.peltelin.driver.order_serving.serving.biz;

import com.didi.sdk.business.api.AppConfig;
import com.didi.sdk.business.api.LocationStore;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetManager;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.peltelin.driver.order_serving.carpool.model.QueryRoutePlanningResponse;
import com.peltelin.driver.order_serving.serving.model.NCheckVoiceRecordResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderArrivedResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderBeginChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderEndChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NRunningOrderResponse;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;

import java.util.Map;

/**
 * The serving requests, sent through the app's net layer to the driver API host (AppConfig's base
 * url). Each answer is read into the type named here and handed to the caller's callback.
 */
public class RequestHttpBiz {

    /**
     * These api names are set on the builder by newRequest, one per request method below.
     */
    public static final String API_ORDER_DETAIL = "dGetOrderDetail";
    public static final String API_ARRIVED = "dArrived";
    public static final String API_BEGIN_CHARGE = "dBeginCharge";
    public static final String API_END_CHARGE = "dEndCharge";
    public static final String API_RUNNING_ORDER = "dGetRunningOrder";
    public static final String API_VOICE_RECORD_CHECK = "dCheckVoiceRecord";
    public static final String API_ROUTE_PLANNING = "dQueryRoutePlanning";

    /**
     * Every request goes as a POST to the base url AppConfig holds at the moment this is called,
     * with the api name set; the caller adds the parameters.
     */
    public static NetRequest.Builder newRequest(String api) {
        return new NetRequest.Builder()
                .setUrl(AppConfig.getInstance().getBaseUrl())
                .setApi(api)
                .setRequestType(NetRequestType.POST);
    }

    /**
     * Adds lat and lng from LocationStore as they stand at build time, and returns the chain so
     * calls can be nested as requestArrived does.
     */
    public static NetRequest.Builder withLocation(NetRequest.Builder builder) {
        LocationStore store = LocationStore.getInstance();
        return builder.addParam("lat", store.getLatitude()).addParam("lng", store.getLongitude());
    }

    public Object requestOrderDetail(String oid, String travelId, final NetRequestCallback<? super OrderDetailResponse> callback) {
        NetRequest.Builder builder = newRequest(API_ORDER_DETAIL).addParam("oid", oid);
        // travel_id is only sent when it is not null; an empty string still counts as given and is
        // sent.
        if (travelId != null) {
            builder.addParam("travel_id", travelId);
        }
        return NetManager.getInstance().execute(builder.build(), new NetRequestCallback<OrderDetailResponse>() {
            @Override
            public void onReceiveResponse(String id, OrderDetailResponse value) {
                callback.onReceiveResponse(id, value);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                callback.onReceiveError(id, error);
            }
        });
    }

    public Object requestArrived(String oid, Map<String, String> extraParams, final NetRequestCallback<? super NOrderArrivedResponse> callback) {
        // The parameters go in this order: oid, then lat and lng, then the caller's extra
        // parameters, which are added last. For example, requestArrived with oid "7" and one map
        // entry sends oid, lat, lng and then that entry.
        NetRequest.Builder builder = withLocation(newRequest(API_ARRIVED).addParam("oid", oid)).addParams(extraParams);
        return NetManager.getInstance().execute(builder.build(), new NetRequestCallback<NOrderArrivedResponse>() {
            @Override
            public void onReceiveResponse(String id, NOrderArrivedResponse value) {
                callback.onReceiveResponse(id, value);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                callback.onReceiveError(id, error);
            }
        });
    }

    public Object requestBeginCharge(NOrderInfo order, final NetRequestCallback<? super NOrderBeginChargeResponse> callback) {
        // order must not be null, since its id is read here before the request is built.
        NetRequest.Builder builder = withLocation(newRequest(API_BEGIN_CHARGE).addParam("oid", order.mOrderId));
        return NetManager.getInstance().execute(builder.build(), new NetRequestCallback<NOrderBeginChargeResponse>() {
            @Override
            public void onReceiveResponse(String id, NOrderBeginChargeResponse value) {
                callback.onReceiveResponse(id, value);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                callback.onReceiveError(id, error);
            }
        });
    }

    /**
     * Ends the charge of the order; plusData is the fee data of the last realtime fee push (may be
     * null).
     */
    public Object requestEndCharge(NOrderInfo order, String plusData, final NetRequestCallback<? super NOrderEndChargeResponse> callback) {
        NetRequest.Builder builder = withLocation(newRequest(API_END_CHARGE).addParam("oid", order.mOrderId));
        // Without fee data the parameter is left out instead of being sent empty.
        if (plusData != null) {
            builder.addParam("plutus_data", plusData);
        }
        return NetManager.getInstance().execute(builder.build(), new NetRequestCallback<NOrderEndChargeResponse>() {
            @Override
            public void onReceiveResponse(String id, NOrderEndChargeResponse value) {
                callback.onReceiveResponse(id, value);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                callback.onReceiveError(id, error);
            }
        });
    }

    public Object requestRunningOrder(final NetRequestCallback<? super NRunningOrderResponse> callback) {
        // Sent with only the api name, with no order id and no location.
        return NetManager.getInstance().execute(newRequest(API_RUNNING_ORDER).build(), new NetRequestCallback<NRunningOrderResponse>() {
            @Override
            public void onReceiveResponse(String id, NRunningOrderResponse value) {
                callback.onReceiveResponse(id, value);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                callback.onReceiveError(id, error);
            }
        });
    }

    public Object requestVoiceRecordCheck(final NetRequestCallback<? super NCheckVoiceRecordResponse> callback) {
        // As in requestRunningOrder, only the api name is sent.
        return NetManager.getInstance().execute(newRequest(API_VOICE_RECORD_CHECK).build(), new NetRequestCallback<NCheckVoiceRecordResponse>() {
            @Override
            public void onReceiveResponse(String id, NCheckVoiceRecordResponse value) {
                callback.onReceiveResponse(id, value);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                callback.onReceiveError(id, error);
            }
        });
    }

    public Object queryRoutePlanning(String travelId, final NetRequestCallback<? super QueryRoutePlanningResponse> callback) {
        // travel_id is always added, even when null, unlike in requestOrderDetail.
        return NetManager.getInstance().execute(newRequest(API_ROUTE_PLANNING).addParam("travel_id", travelId).build(),
                new NetRequestCallback<QueryRoutePlanningResponse>() {
                    @Override
                    public void onReceiveResponse(String id, QueryRoutePlanningResponse value) {
                        callback.onReceiveResponse(id, value);
                    }

                    @Override
                    public void onReceiveError(String id, BaseNetResponse error) {
                        callback.onReceiveError(id, error);
                    }
                });
    }
}
