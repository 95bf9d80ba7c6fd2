package com.sdk.poibase.model.reversegeotop;

import java.io.Serializable;

/**
 * Request of the top reverse geocoding.
 */
public class ReverseParam implements Serializable {
}
