package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.core.broadorder.api.model.BroadOrder;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;

/**
 * A rule that decides whether a broadcast order is taken (looked up by BroadOrderFilterProxy).
 */
@ServiceAnnotations.Keep
public interface BroadOrderFilter {

    /** Whether the order passes this rule. */
    boolean accept(Object order);

    /** Why an order that does not pass is filtered. */
    DriverOrderFilterType getFilterType();

    /** The order this rule looked at last. */
    BroadOrder getOrder();
}
