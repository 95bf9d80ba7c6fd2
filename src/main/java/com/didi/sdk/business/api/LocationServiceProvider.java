/*
 * Namespace for the provider's callback types; LocationService.CityCallback extends
 * GetCityIdCallback.
 */
package com.didi.sdk.business.api;

/**
 * Types of the location provider's requests.
 */
public interface LocationServiceProvider {

    /** Answer of a city-id request: the resolved id, or failure. */
    interface GetCityIdCallback {
        void onSuccess(String cityId);

        void onFailure();
    }
}
