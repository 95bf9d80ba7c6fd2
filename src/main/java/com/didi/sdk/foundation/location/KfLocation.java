/*
 * Adapts a location fix from the location SDK to the business API's LocationResult interface.
 * Every getter reads straight through to the wrapped object; only the GPS check and the source
 * type are worked out here.
 */
package com.didi.sdk.foundation.location;

import android.location.LocationManager;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.LocationApi;
import com.didi.sdk.business.api.LocationService;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * Holds no state beyond the wrapped fix, so each call returns the wrapped object's value at the
 * time of the call.
 */
final class KfLocation implements LocationService.LocationResult {
    public final DIDILocation location;

    public KfLocation(@NonNull DIDILocation location) {
        this.location = location;
    }

    @Override
    @NonNull
    public Object getOriginal() {
        return this.location;
    }

    @Override
    public float getAccuracy() {
        return location.getAccuracy();
    }

    @Override
    public double getAltitude() {
        return location.getAltitude();
    }

    @Override
    public float getBearing() {
        return location.getBearing();
    }

    @Override
    public double getLatitude() {
        return location.getLatitude();
    }

    @Override
    public double getLongitude() {
        return location.getLongitude();
    }

    @Override
    public String getProvider() {
        return location.getProvider();
    }

    @Override
    public float getSpeed() {
        return location.getSpeed();
    }

    @Override
    public long getTime() {
        return location.getTime();
    }

    @Override
    public String getCoordinateType() {
        return location.getCoordinateType();
    }

    @Override
    public boolean isGps() {
        // Calls equals on the constant, so a null provider gives false rather than throwing.
        return LocationManager.GPS_PROVIDER.equals(location.getProvider());
    }

    @Override
    @LocationApi.SourceType
    public int getSourceType() {
        // maps the SDK's source code (0, 1, other) to the API's source type values
        final int type;
        // For example, a source of 1 returns 2, and any value other than 0 or 1, such as 5, falls
        // to the default and returns 1.
        switch (location.getSource()) {
            case 0:
                type = 4;
                break;
            case 1:
                type = 2;
                break;
            default:
                type = 1;
                break;
        }
        return type;
    }

    @Override
    public long getElapsedRealtime() {
        return location.getElapsedRealtime();
    }
}
