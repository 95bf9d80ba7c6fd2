/*
 * Groups the location types. A Location is one fix with its measurements and the SDK object behind
 * it, and a Listener receives fixes, status changes and errors. The LocationEvent and
 * LocationCallback pair carries only the SDK object.
 */
package com.didi.sdk.business.api;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The location types the location module hands to its listeners.
 */
public interface LocationApi {

    /**
     * Where a fix came from.
     */
    @IntDef({1, 2, 4})
    @Retention(RetentionPolicy.SOURCE)
    @interface SourceType {
    }

    interface Location {
        /** The location SDK's own fix object. */
        Object getOriginal();

        float getAccuracy();

        double getAltitude();

        float getBearing();

        double getLatitude();

        double getLongitude();

        String getProvider();

        float getSpeed();

        long getTime();

        /**
         * The coordinate type is a string here, unlike the int codes that LocationService and
         * LocateConfig use.
         */
        String getCoordinateType();

        boolean isGps();

        /**
         * SourceType has source retention, so lint limits the value to 1, 2 or 4 at build time;
         * nothing checks it at run time.
         */
        @SourceType
        int getSourceType();

        long getElapsedRealtime();
    }

    /** The state the location provider reports with a status change. */
    interface Status {
    }

    interface Listener {
        void onLocationChanged(Location location);

        void onStatusChanged(int status, Status bundle);

        void onError(String errCode, int errorType, String errMsg);
    }

    interface LocationEvent {
        /** The location SDK's fix. */
        Object getLocation();
    }

    interface LocationCallback {
        void onLocationChanged(LocationEvent event);
    }

    /** A callback that ignores a fix unless it overrides {@link #onLocationChanged}. */
    abstract class SimpleLocationCallback implements LocationCallback {
        @Override
        public void onLocationChanged(LocationEvent event) {
        }
    }

    /**
     * Has the same start and stop as LocateBridge.LocateStatusListener but under other method
     * names, so one type cannot serve both.
     */
    interface LocateStateListener {
        void onLocateStart();

        void onLocateStop();
    }
}
