/*
 * Read access and chainable writes for an order's status and business id, plus predicates for
 * single status values.
 */
package com.didi.sdk.business.core.broadorder.api.model;

public interface FilterOrderI {
    int getBusinessId();
    FilterOrderI setStatus(int status);
    boolean isStatusTwo();
    FilterOrderI setBusinessId(int businessId);
    boolean isStatusFour();
    boolean isStatus2011();
    boolean isStatusOne();
    int getStatus();
}
