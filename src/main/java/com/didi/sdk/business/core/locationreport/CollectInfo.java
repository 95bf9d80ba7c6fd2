/*
 * A plain Serializable value with public fields, so it can travel in a Bundle and be read back by
 * UploadServiceController, which adds each field to the upload form.
 */
package com.didi.sdk.business.core.locationreport;

import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;

import java.io.Serializable;

/**
 * One snapshot of the coordinate stream, built on each tick of CollectLocationInfoManager and
 * handed to the upload service under LocationReportConstants.PARAM_COLLECT_INFO.
 */
public class CollectInfo implements Serializable {

    /**
     * Fixed, so a serialized snapshot keeps reading back while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    /** The order being served, null without one. */
    public FilterOrderI mOrder;

    /** GPSSource value of the latest fix. */
    public int gpsSource;

    /** StatisticsActionType: 1 offline, 2 online without an order, 3 before pickup, 4 serving, 5 paying. */
    public int bizStatus;

    /** Online state of the stream: 1 serving, 9999 online, 10000 offline. */
    public int state;

    /**
     * Sent as car_level; a null value goes out as an empty string.
     */
    public String carLevel;

    @Override
    public String toString() {
        return "CollectInfo{order=" + mOrder + ", gpsSource=" + gpsSource + ", bizStatus=" + bizStatus
                + ", state=" + state + ", carLevel=" + carLevel + '}';
    }
}
