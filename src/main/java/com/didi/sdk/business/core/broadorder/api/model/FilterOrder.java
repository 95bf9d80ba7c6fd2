/*
 * Holds an order's status and business id, built either by fromOrder from a MapController order or
 * directly through the two-argument constructor. Each isStatus predicate compares status to one
 * exact value, and the setters return this so calls can chain.
 */
package com.didi.sdk.business.core.broadorder.api.model;

import tg.MapController;

public class FilterOrder implements FilterOrderI {
    public int status;
    public int businessId = 0;

    private FilterOrder() {
    }

    @Override
    public boolean isStatusOne() {
        return status == 1;
    }

    @Override
    public boolean isStatusFour() {
        return status == 4;
    }

    @Override
    public boolean isStatus2011() {
        return status == 2011;
    }

    @Override
    public FilterOrder setStatus(int status) {
        this.status = status;
        return this;
    }

    @Override
    public boolean isStatusTwo() {
        return status == 2;
    }

    @Override
    public int getBusinessId() {
        return businessId;
    }

    @Override
    public String toString() {
        return "FilterOrder{" +
                "mStatus=" + status +
                ", mBusinessId=" + businessId +
                '}';
    }

    @Override
    public FilterOrder setBusinessId(int businessId) {
        this.businessId = businessId;
        return this;
    }

    /**
     * Copies the two int values at call time, so later changes to order are not seen here; a null
     * order throws NullPointerException.
     */
    public static FilterOrderI fromOrder(MapController order) {
        return new FilterOrder(order.getStatus(), order.getBusinessId());
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * The businessId initializer of 0 runs first and is then replaced by the argument.
     */
    public FilterOrder(int status, int businessId) {
        this.status = status;
        this.businessId = businessId;
    }
}
