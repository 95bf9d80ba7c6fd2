package com.sdk.poibase.homecompany;

/**
 * Home / company part of the POI service API (PoiService extends it).
 */
public interface HomeCompanyApi {
}
