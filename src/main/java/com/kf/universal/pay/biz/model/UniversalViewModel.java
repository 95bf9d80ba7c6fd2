/*
 * Serializable container for the cashier's display data. Each TotalFeeItem is filled field by
 * field, and UniversalTopAreaView.bind reads name, value and checkable from it. A null name or
 * value is shown as "".
 */
package com.kf.universal.pay.biz.model;

import java.io.Serializable;

/** What the cashier shows, as the server's pay info gives it. */
public class UniversalViewModel implements Serializable {

    /**
     * One fee or deduction row: its channel, the deduction it stands for (id, status, brand coupon),
     * an optional link that opens the deduction page, and whether the user may check it and has
     * (preferences 1 = checked).
     */
    public static class TotalFeeItem implements Serializable {
        public int channelId;
        public String name;
        public String value;
        public String deductionId;
        public String deductionLink;
        public int deductionStatus;
        public String brandCouponId;
        public boolean checkable;
        public int preferences;
    }
}
