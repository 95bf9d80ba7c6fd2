/*
 * Declares a mutable order record with chainable setters, boxed getters, and status and order-type
 * codes.
 */
package com.didi.sdk.business.core.broadorder.api.model;

public interface BroadOrder {

    int STATUS_NONE = 0;
    int STATUS_ACTIVE = 1;
    int STATUS_ONGOING = 2;
    /**
     * Shares the value 2 with STATUS_ONGOING, as STATUS_PENDING shares 1 with STATUS_ACTIVE, so a
     * stored status cannot tell these pairs apart.
     */
    int STATUS_WAITING = 2;
    int STATUS_CANCELLED = 3;
    int STATUS_DONE = 4;
    int STATUS_CLOSED = 5;
    int STATUS_EXPIRED = 6;
    int STATUS_PENDING = 1;

    int ORDER_TYPE_NORMAL = 1001;
    int ORDER_TYPE_SERIAL = 1002;
    int ORDER_TYPE_FIXED = 1003;
    int ORDER_TYPE_EXPRESS = 1004;

    Integer getStatus();

    BroadOrder setStatus(int status);

    Integer getBusinessId();

    BroadOrder setBusinessId(int businessId);

    Integer getOrderType();

    BroadOrder setOrderType(int orderType);

    Integer getSerialNo();

    BroadOrder setSerialNo(int serialNo);

    Integer getIndex();

    BroadOrder setIndex(int i);

    /** 恢复为默认值 */
    BroadOrder reset();
}
