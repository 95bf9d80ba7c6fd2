package com.sdk.poibase.model.reversegeo;

import java.io.Serializable;

/**
 * Answer of a reverse geocoding.
 */
public class ReverseGeoResult implements Serializable {
}
