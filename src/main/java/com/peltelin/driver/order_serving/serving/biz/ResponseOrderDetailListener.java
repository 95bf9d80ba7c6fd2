/*
 * Turns both outcomes of an order-detail request into one onResponse call, so a subclass handles a
 * single path where null means failure. The oid and travel id it was built with stay readable for
 * that subclass.
 */
package com.peltelin.driver.order_serving.serving.biz;

import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;

/**
 * Callback of an order-detail request: every outcome ends in {@link #onResponse}, a failed request
 * with null.
 */
public abstract class ResponseOrderDetailListener<T> implements NetRequestCallback<T> {

    public final String oid;
    public final String travelId;

    public ResponseOrderDetailListener(String oid, String travelId) {
        this.oid = oid;
        this.travelId = travelId;
    }

    public abstract void onResponse(T response);

    @Override
    public void onReceiveResponse(String id, T value) {
        onResponse(value);
    }

    @Override
    public void onReceiveError(String id, BaseNetResponse error) {
        // The errno and errmsg are only logged when an error object came with the failure; the oid
        // is always in the line.
        ErrorReporter.getInstance().log("ResponseOrderDetailListener", "order detail failed, oid = " + oid
                + (error != null ? ", errno = " + error.errno + ", errmsg = " + error.errmsg : ""));
        onResponse(null);
    }
}
