/*
 * Sends the two drunk-passenger report requests through the shared NetManager. Both are built by
 * RequestHttpBiz.newRequest with the order id under "oid". Each method wraps the caller's callback
 * in a typed forwarder, so callers may pass a callback typed for any supertype of the response.
 * Each returns whatever NetManager.execute returns.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetManager;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo;
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult;

/**
 * The drunk-passenger report requests: the question for the order, and the driver's answer.
 */
public final class DrunkReportNetRequest {

    public static final String API_REPORT_INFO = "dGetDrunkReportInfo";
    public static final String API_REPORT = "dDrunkReport";

    private DrunkReportNetRequest() {
    }

    /**
     * The callback must not be null, because the forwarder calls it without a check once a
     * response or error arrives.
     */
    public static Object getReportInfo(String orderId, final NetRequestCallback<? super DrunkReportInfo> callback) {
        return NetManager.getInstance().execute(RequestHttpBiz.newRequest(API_REPORT_INFO)
                .addParam("oid", orderId).build(), new NetRequestCallback<DrunkReportInfo>() {
            @Override
            public void onReceiveResponse(String id, DrunkReportInfo value) {
                callback.onReceiveResponse(id, value);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                callback.onReceiveError(id, error);
            }
        });
    }

    public static Object report(String orderId, String questionId, String answerType,
                                final NetRequestCallback<? super DrunkReportResult> callback) {
        // Sends the question id taken from the report info and the driver's answer type along with
        // the order id; the answer type string goes out as given.
        return NetManager.getInstance().execute(RequestHttpBiz.newRequest(API_REPORT)
                .addParam("oid", orderId)
                .addParam("question_id", questionId)
                .addParam("answer_type", answerType).build(), new NetRequestCallback<DrunkReportResult>() {
            @Override
            public void onReceiveResponse(String id, DrunkReportResult value) {
                callback.onReceiveResponse(id, value);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                callback.onReceiveError(id, error);
            }
        });
    }
}
