package com.sdk.poibase.model.parkline;

import java.io.Serializable;

/**
 * Answer of the park line query.
 */
public class ParkLineInfo implements Serializable {
}
