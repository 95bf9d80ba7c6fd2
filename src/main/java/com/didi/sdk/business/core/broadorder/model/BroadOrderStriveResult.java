/*
 * Gson reads errno and errmsg through BaseNetResponse and the oid here. Two kinds of result are
 * made on this device: parse's codeNetworkFail one, which has no oid, and the oid constructor's
 * cancelled one with errno -1. isSuccess holds only for errno 0, so a cancelled result always
 * counts as a failure.
 */
package com.didi.sdk.business.core.broadorder.model;

import android.text.TextUtils;

import com.didi.sdk.business.core.broadorder.BroadOrderConstants;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * Result of a strive (dStriveOrder/index, dCreateInvite) or of a strive-status query
 * (dQueryStriveStatus/index): errno 0 is a won order, the other BroadOrderConstants codes say why
 * not. Built locally for an order whose strive is given up.
 */
public class BroadOrderStriveResult extends BaseNetResponse {

    /** errno of a result made on this device for a strive that ended without an answer. */
    public static final int ERRNO_CANCELLED = -1;

    @SerializedName("oid")
    public String oid;

    public BroadOrderStriveResult() {
    }

    /** A cancelled strive of this order. */
    public BroadOrderStriveResult(String oid) {
        super(ERRNO_CANCELLED, "cancelled");
        this.oid = oid;
    }

    public String getOrderId() {
        return oid;
    }

    public boolean isSuccess() {
        return errno == 0;
    }

    /** An answer that is empty or not JSON gives a network-error result. */
    public static BroadOrderStriveResult parse(String response) {
        BroadOrderStriveResult result = null;
        if (!TextUtils.isEmpty(response)) {
            try {
                result = new Gson().fromJson(response, BroadOrderStriveResult.class);
            } catch (JsonSyntaxException ignored) {
                // reported below as a network error
            }
        }
        // The result is null both when parsing threw and when Gson returned null, as Gson does for
        // an answer of only whitespace, which TextUtils.isEmpty lets through.
        if (result == null) {
            result = new BroadOrderStriveResult();
            result.errno = BroadOrderConstants.HttpResponseCode.codeNetworkFail;
        }
        return result;
    }
}
