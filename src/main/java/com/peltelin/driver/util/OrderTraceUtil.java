/*
 * Records the result of an order request in two places: the ErrorReporter log and TrackUtil.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.ErrorReporter;

/**
 * Trace lines of the order requests (api, order, errno; -10000 means no answer).
 */
public final class OrderTraceUtil {

    private OrderTraceUtil() {
    }

    public static void d(String api, String oid, int errno) {
        // For example, d("x", "123", 0) logs "x oid = 123, errno = 0" under the tag OrderTrace.
        ErrorReporter.getInstance().log("OrderTrace", api + " oid = " + oid + ", errno = " + errno);
        TrackUtil.trackRequestResult(api, oid, errno);
    }
}
