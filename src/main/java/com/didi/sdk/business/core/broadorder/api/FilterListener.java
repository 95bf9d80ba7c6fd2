package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.core.broadorder.api.model.FilterReportModelI;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;

/**
 * 筛单规则FilterListener
 */
@ServiceAnnotations.Keep
public interface FilterListener {
    /**
     * The order is passed as Object; implementations decide which concrete type they accept.
     */
    boolean filter(Object broadOrder);
    DriverOrderFilterType getFilterType();
    FilterReportModelI getReportModel();
}
