package com.sdk.poibase.model.station;

import java.io.Serializable;

/**
 * Request of the airport query.
 */
public class AirportParam implements Serializable {
}
