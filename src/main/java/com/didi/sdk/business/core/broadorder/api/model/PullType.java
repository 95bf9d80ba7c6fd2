/*
 * Named int values, 3 and 4, for an order's pull type.
 */
package com.didi.sdk.business.core.broadorder.api.model;

public interface PullType {
    int PULL_THREE = 3;
    int PULL_FOUR = 4;
}
