/*
 * Holds two level codes, LOW as 3 and HIGH as 4.
 */
package com.didi.sdk.business.core.broadorder.api.model;

public interface PriorityValues {
    /**
     * 等级
     */
    int LOW = 3;
    int HIGH = 4;
}
