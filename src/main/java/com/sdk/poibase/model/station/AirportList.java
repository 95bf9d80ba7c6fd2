package com.sdk.poibase.model.station;

import java.io.Serializable;

/**
 * Answer of the airport query.
 */
public class AirportList implements Serializable {
}
