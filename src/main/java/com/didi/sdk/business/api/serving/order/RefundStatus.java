/*
 * Refund outcomes share PayStatus's numbering, so values from either compare alike.
 */
package com.didi.sdk.business.api.serving.order;

public interface RefundStatus {
    int SUCCESS = 1;
    int FAILED = 0;
    int PENDING = 2;
}
