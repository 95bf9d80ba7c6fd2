/*
 * Named int values, 1 and 0, for this order type.
 */
package com.didi.sdk.business.core.broadorder.api.model;

public interface OrderZhiPaiType {
    int ZHI_PAI = 1;
    int NORMAL = 0;
}
