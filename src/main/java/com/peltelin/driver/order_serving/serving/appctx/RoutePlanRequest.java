/*
 * Passes a carpool travel id straight to queryRoutePlanning on a new RequestHttpBiz each time and
 * returns its result. The parameters, answer type and callback behaviour are exactly those of that
 * method.
 */
package com.peltelin.driver.order_serving.serving.appctx;

import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.order_serving.carpool.model.QueryRoutePlanningResponse;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;

/**
 * The route plan of a carpool travel (dQueryRoutePlanning).
 */
public class RoutePlanRequest {

    public Object requestRoutePlan(String travelId, NetRequestCallback<? super QueryRoutePlanningResponse> callback) {
        return new RequestHttpBiz().queryRoutePlanning(travelId, callback);
    }
}
