/*
 * Contract for the report record: setters take primitive ints and return the model for chaining,
 * while getters return Integer so an unset field can read as null. The constants give named values
 * for status, secondary status, order, business and report types and event codes.
 */
package com.didi.sdk.business.core.broadorder.api.model;

public interface FilterReportModelI {
    int ORDER_TYPE_1 = 1;
    int ORDER_TYPE_0 = 0;
    int SECONDARY_STATUS_4 = 4;
    int BUSINESS_TYPE_3 = 3;
    int REPORT_TYPE_1 = 1;
    int SECONDARY_STATUS_2 = 2;
    int BUSINESS_TYPE_2 = 2;
    int REPORT_TYPE_5 = 5;
    int STATUS_6 = 6;
    int EVENT_CODE_1004 = 1004;
    int EVENT_CODE_1003 = 1003;
    int EVENT_CODE_1002 = 1002;
    int EVENT_CODE_1001 = 1001;

    FilterReportModelI reset();

    FilterReportModelI setStatus(int status);

    Integer getStatus();

    FilterReportModelI setSecondaryStatus(int secondaryStatus);

    Integer getOrderType();

    FilterReportModelI setOrderType(int orderType);

    Integer getReportType();

    Integer getBusinessType();

    FilterReportModelI setBusinessType(int businessType);

    Integer getSecondaryStatus();

    FilterReportModelI setReportType(int reportType);
}
