/*
 * Mutable report record with chainable setters, obtainable only through create(), which builds an
 * instance and immediately resets it. reset defines the starting state: status, secondary status
 * and business type go back to null, order type to 0 and report type to 2. resetOf recycles an
 * existing model the same way. Getters return boxed values, so those three fields read null until
 * set.
 */
package com.didi.sdk.business.core.broadorder.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FilterReportModel implements FilterReportModelI {
    public Integer status;
    public Integer secondaryStatus;
    public int orderType = 0;
    public Integer businessType;
    /**
     * The initializer's 3 is overwritten by reset inside create, so a model from create reports 2
     * until setReportType is called.
     */
    public Integer reportType = 3;

    private FilterReportModel() {
    }

    public static FilterReportModelI create() {
        return new FilterReportModel().reset();
    }

    /**
     * Works on any FilterReportModelI and returns that same object, not a copy; a null model
     * throws NullPointerException.
     */
    public static FilterReportModelI resetOf(FilterReportModelI model) {
        return model.reset();
    }

    @Override
    public FilterReportModelI reset() {
        reportType = 2;
        businessType = null;
        secondaryStatus = null;
        status = null;
        orderType = 0;
        return this;
    }

    @Override
    public FilterReportModelI setStatus(int status) {
        this.status = status;
        return this;
    }

    @Override
    public Integer getStatus() {
        return status;
    }

    @Override
    public FilterReportModelI setSecondaryStatus(int secondaryStatus) {
        this.secondaryStatus = secondaryStatus;
        return this;
    }

    @Override
    public Integer getOrderType() {
        // Boxes the primitive field, so unlike the other getters this one never returns null.
        return orderType;
    }

    @Override
    public FilterReportModelI setOrderType(int orderType) {
        this.orderType = orderType;
        return this;
    }

    @Override
    public Integer getReportType() {
        return reportType;
    }

    @Override
    public Integer getBusinessType() {
        return businessType;
    }

    @Override
    public FilterReportModelI setBusinessType(int businessType) {
        this.businessType = businessType;
        return this;
    }

    @Override
    public Integer getSecondaryStatus() {
        return secondaryStatus;
    }

    @Override
    public FilterReportModelI setReportType(int reportType) {
        this.reportType = reportType;
        return this;
    }

    /**
     * SOURCE retention keeps this annotation out of class files; it only names the ten int values
     * 0 to 9 for use in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterType {
        int TYPE_9 = 9;
        int TYPE_8 = 8;
        int TYPE_7 = 7;
        int TYPE_6 = 6;
        int TYPE_5 = 5;
        int TYPE_4 = 4;
        int TYPE_3 = 3;
        int TYPE_2 = 2;
        int TYPE_1 = 1;
        int TYPE_0 = 0;
    }
}
