/*
 * Callback receiving a chosen location's coordinates and address, with an opt-in intercept flag.
 */
package com.sdk.poibase;

import android.content.Context;

public interface LocationCallback {

    void onLocationSelected(Context context, double lat, double lng, String address);


    /**
     * Defaults to false, so implementers opt in by overriding.
     */
    default boolean isInterceptEnabled() {
        return false;
    }

}
