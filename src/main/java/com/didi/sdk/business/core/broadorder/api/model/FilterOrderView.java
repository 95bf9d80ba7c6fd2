/*
 * Declares a status and business-id view of an order with chainable setters and status checks.
 */
package com.didi.sdk.business.core.broadorder.api.model;

public interface FilterOrderView {

    int getStatus();

    FilterOrderView withStatus(int status);

    int getBusinessId();

    FilterOrderView withBusinessId(int businessId);

    boolean isClosed();

    boolean isPending();

    boolean isWaiting();

    boolean isDone();
}
