/*
 * Declares the location-report operations that an SPI implementation supplies and
 * LocationReportBusinessService forwards to: lifecycle calls, listener management, the order
 * filter and a business status.
 */
package com.didi.sdk.business.core.locationreport.api;

import androidx.annotation.Nullable;

import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import spi.ProvidedService;

@ProvidedService
public interface LocationReportBusinessServiceProvider {

    @Retention(RetentionPolicy.CLASS)
    @interface BizStatus {

        /**
         * The literal 001 is octal and equals 1; STATUS_OVERFLOW works out to 10000, one past
         * STATUS_MAX.
         */
        int STATUS_MIN = 001;

        int STATUS_MAX = 9999;

        int STATUS_OVERFLOW = STATUS_MAX + 1;
    }

    void init();

    /**
     * Marked nullable, so implementations must accept null here.
     */
    void setFilterOrder(@Nullable FilterOrderI filterOrder);

    void stop();

    void addListener(IReportListener listener);

    void start();

    void pause();

    void resume();

    void setBizStatus(@BizStatus int bizStatus);

    void removeListener(IReportListener listener);

    java.util.List<IReportListener> getListeners();

    /** Uploads the driver's location at once; does nothing in a provider that cannot. */
    default void instantUpload() {
    }
}
