package com.sdk.poibase.model.reversegeotop;

import java.io.Serializable;

/**
 * Answer of the top reverse geocoding.
 */
public class ReverseGeoTopCallback implements Serializable {
}
