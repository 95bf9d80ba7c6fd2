/*
 * Implements BroadOrder as a plain mutable object whose setters write public fields and return
 * this. Instances come from create, which runs reset after the private constructor. A new order
 * therefore starts with status STATUS_WAITING (2), index 0 and every other field null.
 * resetAndReturn clears an existing order the same way so it can be reused.
 */
package com.didi.sdk.business.core.broadorder.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BroadOrderImpl implements BroadOrder {

    public Integer status;
    public Integer businessId;
    public Integer orderType;
    public Integer serialNo;
    /**
     * Primitive, unlike the other fields, so getIndex never returns null.
     */
    public int index;

    /**
     * The CANCELLED status set here does not survive create(), because reset replaces it straight
     * away.
     */
    private BroadOrderImpl() { // prevent from intented instantiation
        this.status = STATUS_CANCELLED;
        index = 0;
    }

    public static BroadOrder create() {
        return new BroadOrderImpl().reset();
    }

    public static BroadOrder resetAndReturn(BroadOrder broadOrder) {
        return broadOrder.reset();
    }

    @Override
    public Integer getStatus() {
        return status;
    }

    @Override
    public BroadOrder setStatus(@OrderStatus int status) {
        this.status = status;
        return this;
    }

    @Override
    public Integer getBusinessId() {
        return businessId;
    }

    @Override
    public BroadOrder setBusinessId(int businessId) {
        this.businessId = businessId;
        return this;
    }

    @Override
    public Integer getOrderType() {
        return orderType;
    }

    @Override
    public BroadOrder setOrderType(int orderType) {
        this.orderType = orderType;
        return this;
    }

    @Override
    public Integer getSerialNo() {
        return serialNo;
    }

    @Override
    public BroadOrder setSerialNo(int serialNo) {
        this.serialNo = serialNo;
        return this;
    }

    @Override
    public Integer getIndex() {
        return index;
    }

    @Override
    public BroadOrder setIndex(int i) {
        this.index = i;
        return this;
    }

    @Override
    public BroadOrder reset() {
        // The boxed getters return null for the cleared fields. A caller that unboxes
        // getOrderType, getBusinessId or getSerialNo into an int gets a NullPointerException until
        // the matching setter runs.
        this.status = STATUS_WAITING;
        this.orderType = null;
        this.businessId = null;
        this.serialNo = null;
        this.index = 0;
        return this;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderStatus {

        /**
         * 订单状态
         */
        int NONE = 0;
        /**
         * 订单状态:在弹框上显示.
         */
        int PENDING = 1;
        /**
         * 订单状态:在弹框上显示,待抢单
         */
        int ONGOING = 2;
        int CANCELLED = 3;
        int DONE = 4;
        int CLOSED = 5;
        int REFUNDED = 6;
        int ABORTED = 7;
        int EXPIRED = 8;
        int INVALID = 9;
    }
}
