/*
 * Service kinds as ints, all nine distinct. TYPE_YEAR shares 2011 with
 * RequestCode.REQUEST_NEED_LOGIN, so keep the two code sets apart.
 */
package com.didi.sdk.business.api.serving.order;

public interface ServiceType {
    int TYPE_TAXI = 1;
    int TYPE_YEAR = 2011;
    int TYPE_RIDE = 2;
    int TYPE_BUS = 4;
    int TYPE_HITCH = 7;
    int TYPE_CHARTER = 12;
    int TYPE_CARPOOL = 5;
    int TYPE_DELIVERY = 8;
    int TYPE_SPECIAL = 11;
}
