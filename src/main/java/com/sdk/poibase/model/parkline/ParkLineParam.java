package com.sdk.poibase.model.parkline;

import java.io.Serializable;

/**
 * Request of the park line query.
 */
public class ParkLineParam implements Serializable {
}
