/*
 * Payment outcomes as ints, using the same three numbers as RefundStatus.
 */
package com.didi.sdk.business.api.serving.order;

public interface PayStatus {
    public static final int SUCCESS = 1;
    public static final int FAILED = 0;
    public static final int PENDING = 2;
}
