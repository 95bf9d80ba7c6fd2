/*
 * Holds an order's status code and business id, and answers state checks by comparing the status
 * to fixed numbers. Both constructors are private, so instances come from fromServingOrder. The
 * with* methods forward to the setters, which change this object in place and return it, so calls
 * can be chained.
 */
package com.didi.sdk.business.core.broadorder.api.model;

import com.didi.sdk.business.api.serving.order.OrderService;

public class FilterOrderData implements FilterOrderView {

    /**
     * Starts at 0, but the two-argument constructor used by fromServingOrder overwrites it.
     */
    public int businessId = 0;

    public int status;

    @Override
    public FilterOrderView withStatus(int status) {
        return setStatus(status);
    }

    @Override
    public FilterOrderView withBusinessId(int businessId) {
        return setBusinessId(businessId);
    }

    private FilterOrderData() {
    }

    private FilterOrderData(int status, int businessId) {
        this.status = status;
        this.businessId = businessId;
    }

    /**
     * Copies the serving order's state and business id once, so later changes to that order do not
     * show up here.
     */
    public static FilterOrderView fromServingOrder(OrderService order) {
        return new FilterOrderData(order.getState(), order.getBusinessId());
    }

    @Override
    public int getStatus() {
        return status;
    }

    public FilterOrderData setStatus(int status) {
        this.status = status;
        return this;
    }

    @Override
    public int getBusinessId() {
        return businessId;
    }

    public FilterOrderData setBusinessId(int businessId) {
        this.businessId = businessId;
        return this;
    }


    @Override
    public boolean isClosed() {
        return status == 2011;
    }

    @Override
    public boolean isPending() {
        return status == 1;
    }

    @Override
    public boolean isWaiting() {
        return status == 2;
    }

    @Override
    public boolean isDone() {
        return status == 4;
    }

    @Override
    public String toString() {
        return "FilterOrder{" +
                "mStatus=" + status +
                ", mBusinessId=" + businessId +
                '}';
    }
}
