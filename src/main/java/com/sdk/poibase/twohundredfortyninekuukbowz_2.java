package com.sdk.poibase;

/**
 * Provider of the request data a reverse-geocoding parameter is built from
 * (AddressQueryApi.buildReverseGeoParam).
 */
public interface twohundredfortyninekuukbowz_2 {
}
