package com.sdk.poibase.model.reversegeo;

import java.io.Serializable;

/**
 * Request of a reverse geocoding.
 */
public class ReverseGeoParam implements Serializable {
}
